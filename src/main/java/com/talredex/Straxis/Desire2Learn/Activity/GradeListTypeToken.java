/*
 * Gson type token that captures ArrayList<GradeValue>, so that a JSON array can be deserialized
 * into that generic list type.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import com.google.gson.reflect.TypeToken;
import com.talredex.Straxis.Desire2Learn.Model.GradeValue;

import java.util.ArrayList;

final class GradeListTypeToken extends TypeToken<ArrayList<GradeValue>>
{
    final D2LProfile profile;

    GradeListTypeToken(D2LProfile d2lprofile)
    {
        profile = d2lprofile;
    }
}
