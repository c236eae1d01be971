/*
 * Maps each BackgroundStyle ordinal to a case number: SINGLEROW 1, TOPROW 2, LEFTROW 3, RIGHTROW
 * 4, BOTTOMROW 5, MIDDLEROW 6. The array is sized from values(), so every constant has a slot, and
 * one with no assignment reads 0. Each assignment catches NoSuchFieldError on its own, so a
 * missing constant skips only its own entry.
 */
package com.talredex.Straxis.Utils;

final class RowKindSwitchMap {
    static final int[] $SwitchMap$com$u360mobile$Straxis$Utils$BackgroundStyle = new int[BackgroundStyle.values().length];

    static {
        try {
            $SwitchMap$com$u360mobile$Straxis$Utils$BackgroundStyle[BackgroundStyle.SINGLEROW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$u360mobile$Straxis$Utils$BackgroundStyle[BackgroundStyle.TOPROW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$u360mobile$Straxis$Utils$BackgroundStyle[BackgroundStyle.LEFTROW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$u360mobile$Straxis$Utils$BackgroundStyle[BackgroundStyle.RIGHTROW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$u360mobile$Straxis$Utils$BackgroundStyle[BackgroundStyle.BOTTOMROW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$u360mobile$Straxis$Utils$BackgroundStyle[BackgroundStyle.MIDDLEROW.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
