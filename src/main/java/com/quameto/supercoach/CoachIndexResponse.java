/*
 * Reply envelope typed so that parsing yields a CoachIndex payload.
 */
package com.quameto.supercoach;

import com.quameto.bean.api.ApiBase;
import com.quameto.bean.supercoach.CoachIndex;

public class CoachIndexResponse extends ApiBase<CoachIndex> {}
