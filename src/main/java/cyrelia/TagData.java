package cyrelia;

/**
 * A query that supplies its SQL and binds its own arguments; SimpleQuery is one, and a view can
 * carry one as a tag.
 */
public interface TagData {

    public abstract String getSql();

    /**
     * Binds this query's own arguments onto the given binder.
     */
    public abstract void bind(StatementBinder query);
}
