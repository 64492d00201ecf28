package com.quameto.bean.saibo;

import com.quameto.bean.api.ApiSaiboStudentInfo;
import java.util.List;

/**
 * The student records found for a phone number (userinfos); the learner picks the one that is
 * theirs.
 */
public class ApiSaiboStudentInfoList {
    private List<ApiSaiboStudentInfo> userinfos;

    public List<ApiSaiboStudentInfo> getUserinfos() {
        return this.userinfos;
    }

    public void setUserinfos(List<ApiSaiboStudentInfo> userinfos) {
        this.userinfos = userinfos;
    }
}
