/*
 * Groups three separately typed lists, jx, jl and pl, in one object. Each getter returns exactly
 * what its setter stored, or null until it is set.
 */
package com.quameto.bean.school;

public class SchoolItemListParent {
    private CoachItemList jl;
    private SchoolItemList jx;
    private PeilianItemList pl;

    public CoachItemList getJl() {
        return this.jl;
    }

    public SchoolItemList getJx() {
        return this.jx;
    }

    public PeilianItemList getPl() {
        return this.pl;
    }

    public void setJl(CoachItemList jl) {
        this.jl = jl;
    }

    public void setJx(SchoolItemList jx) {
        this.jx = jx;
    }

    public void setPl(PeilianItemList pl) {
        this.pl = pl;
    }

    /**
     * Prints jx before jl and pl. String concatenation calls each nested object's toString, or
     * writes null for an unset field.
     */
    public String toString() {
        return "SchoolItemListParent{jx=" + this.jx + ", jl=" + this.jl + ", pl=" + this.pl + '}';
    }
}
