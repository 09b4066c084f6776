package persistence;

/**
 * Work done with the event store's open database (a SQLiteDatabase), inside its transaction.
 */
public interface DbFunction {
    Object apply(Object database);
}
