// Stand-in for LitePal's LitePalSupport: an entity saved to its own SQLite table (one column per non-static field).
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Row id once saved or loaded; 0 before. */
    long baseObjId;

    /**
     * Inserts the object, or updates its row when it was saved or loaded before.
     */
    public boolean save() {
        return LitePal.saveEntity(this);
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    /** For LitePal: records the row id. */
    public void assignBaseObjId(long id) {
        baseObjId = id;
    }
}
