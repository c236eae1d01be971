/*
 * Names the positions a row or tab can take within a group.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

public enum RowPosition
{
    TOPROW,
    MIDDLEROW,
    BOTTOMROW,
    SINGLEROW,
    LEFTROW,
    RIGHTROW
}
