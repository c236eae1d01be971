/*
 * Holds one tab's state. TabActivity owns the list of items and sets each item's selection and
 * page. TabAdapter reads the label and selection flag and writes the measured width.
 */
package com.talredex.Straxis.UI.TabUI;

/**
 * Holds the label, position, selection state, page
 * and measured width of a tab.
 */

public final class TabItem {
	 private String label = "";
	   private int position = 0;
	   private boolean selected = false;
	   private TabPage page;
	   /**
	    * Width in pixels of the tab view. It stays 0 until TabAdapter.getView measures the label.
	    */
	   private int width = 0;
	   
	   public TabItem(String title, int pos, boolean isSel) {
	      
	      label = title;
	      position = pos;
	      selected = isSel;
	   }
	   
	   public final String getLabel() {
	      return label;
	   }
	   
	   public final void setWidth(int w) {
	      width = w;
	   }
	   
	   public final void setPage(TabPage p) {
	      page = p;
	   }
	   
	   public final void setSelected(boolean b) {
	      selected = b;
	   }
	   
	   public final boolean isSelected() {
	      return selected;
	   }   
	   
	    public final TabPage getPage() {
	      return page;
	   }
	   
	   public final int getWidth() {
	      return width;
	   }
}
