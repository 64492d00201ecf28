package com.quameto.bean.supercoach;

import com.quameto.bean.Action;

/**
 * Answer of supercoach/index: where the "my coach" entry of the drawer leads for this user
 * (coachaction: a coach account's own centre, the bound coach's page, or the coach list when
 * none is bound).
 */
public class CoachIndex {
    public Action coachaction;
}
