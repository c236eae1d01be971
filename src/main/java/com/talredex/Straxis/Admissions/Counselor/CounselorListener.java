package com.talredex.Straxis.Admissions.Counselor;

import com.talredex.Straxis.Admissions.Counselor.Model.Counselor;

import java.util.ArrayList;

/**
 * 
 * @Description	Interface class for CounselorListener
 *
 */
public interface CounselorListener {

    /**
     * 
     * @param counselors    list of Counselor objects
     * @param error         number of counselors fetched, or -1 if an error occurred
     */
    public void onCounselorsFetched(ArrayList<Counselor> counselors,
            int error);

}
