/*
 * Holds two counselor lists in one lazily created instance shared across the process; both lists
 * start empty rather than null. The setters store the caller's list itself and the getters return
 * that same object, so any change to a returned list changes the cached contents.
 */
package com.talredex.Straxis.Admissions.Counselor;

import com.talredex.Straxis.Admissions.Counselor.Model.Counselor;

import java.util.ArrayList;

/**
 * 
 * @Description	Class file for CounselorCache, which is cache for Counselors
 *
 */
public final class CounselorCache {
    private static CounselorCache instance = null;
    private ArrayList<Counselor> counselors = new ArrayList<Counselor>();
    private ArrayList<Counselor> secondaryCounselors = new ArrayList<Counselor>();

    private CounselorCache() {
    }

    public static CounselorCache getInstance() {
        if(instance == null) {
            instance = new CounselorCache();
        }
        return instance;
    }

    public final void setCounselors(ArrayList<Counselor> c) {
        this.counselors = c;
    }

    public final ArrayList<Counselor> getCounselors() {
        return this.counselors;
    }
    
    public final void setSecondaryCounselors(ArrayList<Counselor> c){
    	secondaryCounselors = c;
    }
    
    public final ArrayList<Counselor> getSecondaryCounselors(){
    	return secondaryCounselors;
    }
}
