/*
 * Captures the type ArrayList<GradeValue> as a Gson type token, read through this subclass; the
 * grades screen reference is only stored.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import com.google.gson.reflect.TypeToken;
import com.talredex.Straxis.Desire2Learn.Model.GradeValue;

import java.util.ArrayList;

final class GradeListToken extends TypeToken<ArrayList<GradeValue>>
{
	final D2LGrades grades;
	
	GradeListToken(final D2LGrades paramD2LGrades)
	{
		super();
		
		grades = paramD2LGrades;		
	}
}
