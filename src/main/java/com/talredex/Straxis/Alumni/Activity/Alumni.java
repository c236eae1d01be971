/*
 * Sub-module screen that supplies the default title "Alumni" and default param "20" to
 * SubModuleGeneric.
 */
package com.talredex.Straxis.Alumni.Activity;

import com.talredex.Straxis.SubModuleConfig.Activity.SubModuleGeneric;

public class Alumni extends SubModuleGeneric
{

  @Override
  protected final String getDefaultTitle()
  {
    return "Alumni";
  }

  @Override
  protected final String getDefaultParam()
  {
    return "20";
  }

}
