package com.quameto.bean.api;

import com.quameto.bean.TaskList;

/**
 * Answer of apicoin/tasklist.
 */
public class ApiTaskList extends ApiBase<TaskList> {
}
