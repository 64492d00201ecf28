package com.quameto.bean.api;

import java.util.List;

/**
 * A student's training progress: the hours studied for each subject (km1xs theory, km2xs,
 * km3xs, km4xs), the overall progress in percent (process) and the exams taken (ksxq).
 */
public class ApiSaiboExamProgress {
    public int km1xs;
    public int km2xs;
    public int km3xs;
    public int km4xs;
    public int process;
    public List<ApiSaiboExamDetail> ksxq;
}
