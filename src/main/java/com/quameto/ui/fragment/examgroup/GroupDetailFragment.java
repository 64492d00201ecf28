package com.quameto.ui.fragment.examgroup;

/**
 * Post list of one group (category) page, the fragment GroupDetailActivity shows for any group
 * but the Q&A one: the group's header with its name, icon and counts, the 热门/最新/精华 tabs and
 * the group's posts, all as GroupListFragment loads them. WenDaFragment and RecommendFragment
 * build on it.
 */
public class GroupDetailFragment extends GroupListFragment {
}
