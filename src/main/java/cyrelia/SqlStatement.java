/*
 * Bound through StatementBinder, then executed as an insert or an update/delete.
 */
package cyrelia;

public interface SqlStatement extends StatementBinder {

    public abstract long executeInsert();

    public abstract int executeUpdateDelete();
}
