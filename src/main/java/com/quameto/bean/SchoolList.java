package com.quameto.bean;

import com.quameto.bean.api.ApiBase;

import java.util.List;

/**
 * Answer of the school list of a city (SetSchoolActivity): the schools to choose from.
 */
public class SchoolList extends ApiBase<List<School>> {
}
