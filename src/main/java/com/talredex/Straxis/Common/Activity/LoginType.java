package com.talredex.Straxis.Common.Activity;

/**
 *Specify different types of login.
 *
 */
public enum LoginType {
DISCUSSION_LOGIN,
DIRECTORY_LOGIN,
GROUPS_LOGIN,
DINING_LOGIN,
COMMON_GROUP_LOGIN;
}
