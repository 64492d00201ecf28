/*
 * Request for a given path whose URL is built signed through AppHelper.buildUserUrlSigned. It
 * carries no parameters: buildParams returns an empty map, which getUrl hands to the signer.
 */
package com.quameto.ui.activitys.account.coach;

import com.quameto.request.user.PathRequest;
import com.quameto.util.AppHelper;

import java.util.Collections;
import java.util.Map;

class SignedRequest extends PathRequest{
    final CoachDriverStudyJoinUsActivity activity;

    SignedRequest(CoachDriverStudyJoinUsActivity activity,String path){
        super(path);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> buildParams() {
        return Collections.emptyMap();
    }

    @Override
    public String getUrl() {
        return AppHelper.buildUserUrlSigned(getPath(), buildParams());
    }
}
