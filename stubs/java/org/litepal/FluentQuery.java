// Stand-in for LitePal's FluentQuery: the WHERE part of LitePal.where(...) and its find.
package org.litepal;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private final String mWhere;
    private final String[] mArgs;

    FluentQuery(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            mWhere = null;
            mArgs = null;
        } else {
            mWhere = conditions[0];
            mArgs = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, mWhere, mArgs);
    }
}
