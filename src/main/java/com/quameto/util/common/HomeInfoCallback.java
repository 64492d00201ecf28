package com.quameto.util.common;

import com.quameto.bean.examgroup.CircleHomeInfo;

/**
 * Receives the community card of a home page (its group, title, participant count and avatars).
 */
public interface HomeInfoCallback {

    void bindInfo(CircleHomeInfo info);
}
