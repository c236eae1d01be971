package com.talredex.Straxis.Admissions.Counselor;

import com.talredex.Straxis.Admissions.Counselor.Model.School;

import java.util.ArrayList;

/**
 * 
 * @Description	Interface class for SchoolListener
 *
 */
public interface SchoolListener {

    /**
     * Notifies the SchoolListener with the list of schools fetched
     * @param schools   list of School objects
     * @param error     number of schools fetched, or -1 if an error occurred
     */
    public void onSchoolsFetched(ArrayList<School> schools, int error);

}
