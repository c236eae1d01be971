/*
 * Holds an integer code with a message string, both publicly mutable.
 */
package com.talredex.Straxis.GlobalShare.Model;

public final class CodedMessage
{

	public CodedMessage(int i, String s)
	{
		code = i;
		message = s;
	}

	public int code;
	public String message;
}
