/*
 * Runs hand-written SQL through a DAO while still being a QueryBuilder. Callers set realSql and
 * selectionArgs first. Each list*, unique* and nativeBuild* method then creates a new Query,
 * DeleteQuery or CountQuery from the current values and the stored dao. A setter call therefore
 * affects only the next build, never a query already created.
 */
package de.greenrobot.dao.query;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class NativeQueryBuilder<T> extends QueryBuilder<T> {

    /**
     * Stored by both constructors and passed unchanged to every Query, DeleteQuery and CountQuery
     * this builder creates.
     */
    private final AbstractDao<T, ?> dao;
    private String realSql;
    private String[] selectionArgs;

    /**
     * Returns the raw type; the typed builder comes from internalCreate_2.
     */
    public static QueryBuilder internalCreate(AbstractDao dao) {
        return internalCreate_2(dao);
    }

    public static <T2> NativeQueryBuilder<T2> internalCreate_2(AbstractDao<T2, ?> dao) {
        return new NativeQueryBuilder<T2>(dao);
    }

    protected NativeQueryBuilder(AbstractDao<T, ?> dao) {
        super(dao);
        this.dao = dao;
    }

    protected NativeQueryBuilder(AbstractDao<T, ?> dao, String tablePrefix) {
        super(dao, tablePrefix);
        this.dao = dao;
    }

    public String getRealSql() {
        return realSql;
    }

    public void setRealSql(String realSql) {
        this.realSql = realSql;
    }

    public String[] getSelectionArgs() {
        return selectionArgs;
    }

    public void setSelectionArgs(String[] selectionArgs) {
        this.selectionArgs = selectionArgs;
    }

    /**
     * The list and unique wrappers build a new Query on every call; to run the same SQL
     * repeatedly, keep the result of nativeBuild instead.
     */
    public List<T> listNative() {
        return nativeBuild().list();
    }

    public LazyList<T> listLazyNative() {
        return nativeBuild().listLazy();
    }

    public LazyList<T> listLazyUncachedNative() {
        return nativeBuild().listLazyUncached();
    }

    public CloseableListIterator<T> listIteratorNative() {
        return nativeBuild().listIterator();
    }

    public T uniqueNative() {
        return nativeBuild().unique();
    }

    public T uniqueOrThrowNative() {
        return nativeBuild().uniqueOrThrow();
    }

    /** Builds a re-usable query object for efficient execution later on. */
    public Query<T> nativeBuild() {
        return Query.create(dao, realSql, selectionArgs, -1, -1);
    }

    /**
     * Creates a re-usable query for delete statements for efficient execution later on.
     */
    public DeleteQuery<T> nativeBuildDelete() {
        return DeleteQuery.create(dao, realSql, selectionArgs);
    }

    /**
     * Builds a re-usable query for count statements for efficient execution later on.
     */
    public CountQuery<T> nativeBuildCount() {
        return CountQuery.create(dao, realSql, selectionArgs);
    }

}
