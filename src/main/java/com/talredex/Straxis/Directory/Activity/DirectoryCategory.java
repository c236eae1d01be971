/*
 * Lets the user pick one of the categories passed in the intent from a spinner. The spinner shows
 * category names in the order they arrived. The username and password extras are kept in
 * package-private fields, where CategoryClickListener, which handles the continue button, can read
 * them along with the spinner.
 */
package com.talredex.Straxis.Directory.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.talredex.Straxis.R;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Directory.Model.Category;

import java.util.ArrayList;
import java.util.List;

public class DirectoryCategory extends BaseFrameActivity {
	Spinner categorySpinner;
	ArrayAdapter<String> categoryAdapter;
	
	private Button continueButton;
	private List<Category> categories;
	String username = null;
	String password = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.directory_category);
		
		setTitleText(getResources().getString(R.string.loginTitle));
		
		// Requires a "categories" extra; the loop below iterates over it without a null check.
		categories = this.getIntent().getParcelableArrayListExtra("categories");
		
		categorySpinner = (Spinner)this.findViewById(R.id.directoryCategory_list);
		continueButton = (Button)this.findViewById(R.id.directoryCategory_button);
				
		// Requires the intent to carry extras; a missing key reads as null.
		username = getIntent().getExtras().getString("username");
		password = getIntent().getExtras().getString("password");
		
		List<String> categoryNames = new ArrayList<String>();
		for (Category category : categories) {
			categoryNames.add(category.getName());
		}
		
		categoryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categoryNames);
		categorySpinner.setAdapter(categoryAdapter);
		continueButton.setOnClickListener(new CategoryClickListener(this));
	}
}
