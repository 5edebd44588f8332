/*
 * Wraps a DatabaseMetaData object and forwards calls to it, adding optional begin and end trace
 * records through Util around each forwarded call. Each traced method compares data.trace with a
 * threshold: 2 for most methods, and 4 for the group starting at getClientInfoProperties. When the
 * threshold is met, the method opens a record with Util.traceBegin using the instance prefix and a
 * label, calls the wrapped object, then closes the record with Util.traceEnd, passing either the
 * result text or the SQLException, which is rethrown. Most queries that return rows pass the
 * driver's ResultSet to WrapperResultSet.build along with this object's data, statistic and
 * prefix. isWrapperFor and unwrap are untraced, and they check the wrapper itself before asking
 * the wrapped object.
 */
package nz.zalmera;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * Every field is final and set during construction, so an instance forwards to one wrapped object
 * and reports under one prefix for its whole life.
 */
class WrapperDatabaseMetaData implements DatabaseMetaData {
    /**
     * The wrapped metadata object that every interface method forwards to. Scalar results and
     * thrown SQLExceptions come back from it without change.
     */
    final DatabaseMetaData databaseMetaData;
    /**
     * Shared settings read on every call. trace supplies the level that is compared with 2 or 4,
     * and connection supplies the id used in the prefix.
     */
    final Data data;
    /**
     * Not read by any method here. It is only passed on to WrapperResultSet.build for each result
     * set this class wraps.
     */
    final Statistic statistic;
    /**
     * Taken from Util.id() by the field initialiser. Field initialisers run before the constructor
     * body, so the id is already set when the prefix is built from it.
     */
    final long id = Util.id();
    /**
     * Tag placed in front of every trace label, in the form [connection id][this id]. For
     * connection 3 and wrapper 7 it reads "[3][7]".
     */
    final String prefix;

    /**
     * data and data.connection must be non-null because the prefix reads data.connection.id at
     * once. A null data therefore throws NullPointerException here, not on a later call.
     */
    WrapperDatabaseMetaData(Data data, Statistic statistic, DatabaseMetaData databaseMetaData) {
        this.data = data;
        this.statistic = statistic;
        this.databaseMetaData = databaseMetaData;
        // Built once because every traced call concatenates it. The first bracket ties trace lines
        // to a connection and the second to this metadata object, so two metadata wrappers on the
        // same connection can be told apart.
        prefix = "[" + data.connection.id + "][" + id + "]";
    }

    /**
     * Template for the scalar methods below. key stays 0 unless tracing is at level 2 or more, the
     * wrapped call runs inside try, and traceEnd records the outcome before the method returns or
     * rethrows. This pairs each traceBegin with one traceEnd on both the normal path and the
     * SQLException path.
     */
    @Override
    public boolean allProceduresAreCallable() throws SQLException {
        // Set to 0 so the local is definitely assigned when tracing is off. It is only passed to
        // traceEnd under the same level test, and data.trace is read again for that test rather
        // than kept in a local.
        long key = 0;
        // The label string is concatenated only when the level test passes, so untraced calls do
        // no string building at all.
        if (data.trace >= 2) key = Util.traceBegin(prefix + " allProceduresAreCallable()");
        try {
            // The call sits inside try so that a SQLException from the wrapped object still
            // reaches traceEnd. Only SQLException is caught, so traceEnd runs on a normal return
            // or for that exception type.
            boolean result = databaseMetaData.allProceduresAreCallable();
            // The end record carries the boolean as "true" or "false". With prefix "[3][7]" the
            // begin record is labelled "[3][7] allProceduresAreCallable()".
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            // The exception object itself goes to traceEnd and is then rethrown unchanged, so
            // callers see exactly what the wrapped object threw.
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Same sequence as allProceduresAreCallable. At level 2 the label "[3][7]
     * allTablesAreSelectable()" is paired with the driver's true or false.
     */
    @Override
    public boolean allTablesAreSelectable() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " allTablesAreSelectable()");
        try {
            boolean result = databaseMetaData.allTablesAreSelectable();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * String.valueOf turns a null URL into the text "null" for the trace, while the caller still
     * receives the real null.
     */
    @Override
    public String getURL() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getURL()");
        try {
            String result = databaseMetaData.getURL();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The user name reported by the wrapped object is also handed to traceEnd, so it appears in
     * trace output whenever the level is 2 or above.
     */
    @Override
    public String getUserName() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getUserName()");
        try {
            String result = databaseMetaData.getUserName();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Nothing is cached. Every call reaches the wrapped object, so a trace shows one begin and end
     * pair per call even when isReadOnly is asked repeatedly.
     */
    @Override
    public boolean isReadOnly() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " isReadOnly()");
        try {
            boolean result = databaseMetaData.isReadOnly();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The four null-ordering queries that follow are separate forwarded calls. Each is traced on
     * its own, so asking all four yields four pairs under the same prefix.
     */
    @Override
    public boolean nullsAreSortedHigh() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " nullsAreSortedHigh()");
        try {
            boolean result = databaseMetaData.nullsAreSortedHigh();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Mirror of nullsAreSortedHigh. The boolean is returned as received, and the wrapper does not
     * check it against the other ordering answers.
     */
    @Override
    public boolean nullsAreSortedLow() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " nullsAreSortedLow()");
        try {
            boolean result = databaseMetaData.nullsAreSortedLow();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Takes no arguments, so the label is the fixed text "nullsAreSortedAtStart()" after the
     * prefix.
     */
    @Override
    public boolean nullsAreSortedAtStart() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " nullsAreSortedAtStart()");
        try {
            boolean result = databaseMetaData.nullsAreSortedAtStart();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Last of the null-ordering group. A SQLException here is recorded under this label and then
     * rethrown to the caller as the same object.
     */
    @Override
    public boolean nullsAreSortedAtEnd() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " nullsAreSortedAtEnd()");
        try {
            boolean result = databaseMetaData.nullsAreSortedAtEnd();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The product name reaches the end record through String.valueOf, so a null answer is traced
     * as "null" while the caller still gets null.
     */
    @Override
    public String getDatabaseProductName() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getDatabaseProductName()");
        try {
            String result = databaseMetaData.getDatabaseProductName();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The version comes back as text in whatever form the wrapped object gives. Only
     * getDatabaseMajorVersion and getDatabaseMinorVersion return it as ints.
     */
    @Override
    public String getDatabaseProductVersion() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getDatabaseProductVersion()");
        try {
            String result = databaseMetaData.getDatabaseProductVersion();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Reports the wrapped object's driver name, not anything about this wrapper. The call is
     * forwarded, so code that inspects the driver name sees the underlying driver.
     */
    @Override
    public String getDriverName() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getDriverName()");
        try {
            String result = databaseMetaData.getDriverName();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The text comes from the wrapped object, as with getDriverName. Unlike getDriverMajorVersion,
     * this method declares SQLException, so failures are recorded before being rethrown.
     */
    @Override
    public String getDriverVersion() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getDriverVersion()");
        try {
            String result = databaseMetaData.getDriverVersion();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The interface declares this method without SQLException, so there is no try block. traceEnd
     * runs only after a normal return, and anything thrown by the wrapped call propagates with no
     * end record.
     */
    @Override
    public int getDriverMajorVersion() {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getDriverMajorVersion()");
        // The int is traced through String.valueOf, so a major version of 4 appears as "4".
        int result = databaseMetaData.getDriverMajorVersion();
        if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
        return result;
    }

    /**
     * Same shape as getDriverMajorVersion. Major and minor come from two separate forwarded calls,
     * so reading both produces two begin and end pairs.
     */
    @Override
    public int getDriverMinorVersion() {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getDriverMinorVersion()");
        int result = databaseMetaData.getDriverMinorVersion();
        if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
        return result;
    }

    /**
     * Forwards the local-file storage flag. The label has an empty argument list because the
     * method takes none.
     */
    @Override
    public boolean usesLocalFiles() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " usesLocalFiles()");
        try {
            boolean result = databaseMetaData.usesLocalFiles();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Related in meaning to usesLocalFiles but answered by a separate forwarded call, so each gets
     * its own begin and end record.
     */
    @Override
    public boolean usesLocalFilePerTable() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " usesLocalFilePerTable()");
        try {
            boolean result = databaseMetaData.usesLocalFilePerTable();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Opens the identifier-case queries. The unquoted and quoted variants that follow are each
     * forwarded and traced individually, under their own method name after the prefix.
     */
    @Override
    public boolean supportsMixedCaseIdentifiers() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsMixedCaseIdentifiers()");
        try {
            boolean result = databaseMetaData.supportsMixedCaseIdentifiers();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Nothing in this wrapper changes the case of identifiers. Any case folding a caller performs
     * rests entirely on the answer passed back here.
     */
    @Override
    public boolean storesUpperCaseIdentifiers() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " storesUpperCaseIdentifiers()");
        try {
            boolean result = databaseMetaData.storesUpperCaseIdentifiers();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * At level 2 the label "[3][7] storesLowerCaseIdentifiers()" is paired with the answer. Below
     * that level only the forwarded call runs.
     */
    @Override
    public boolean storesLowerCaseIdentifiers() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " storesLowerCaseIdentifiers()");
        try {
            boolean result = databaseMetaData.storesLowerCaseIdentifiers();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * If the wrapped call fails, traceEnd receives the SQLException before the same exception
     * object is rethrown.
     */
    @Override
    public boolean storesMixedCaseIdentifiers() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " storesMixedCaseIdentifiers()");
        try {
            boolean result = databaseMetaData.storesMixedCaseIdentifiers();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * First of the quoted-identifier queries. Quoting rules come entirely from the wrapped object,
     * and the wrapper only records the answer.
     */
    @Override
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsMixedCaseQuotedIdentifiers()");
        try {
            boolean result = databaseMetaData.supportsMixedCaseQuotedIdentifiers();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The answer is forwarded untouched and traced as "true" or "false" when the level is at least
     * 2.
     */
    @Override
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " storesUpperCaseQuotedIdentifiers()");
        try {
            boolean result = databaseMetaData.storesUpperCaseQuotedIdentifiers();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Independent of storesLowerCaseIdentifiers. The quoted and unquoted forms are separate
     * forwarded calls with separate trace records.
     */
    @Override
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " storesLowerCaseQuotedIdentifiers()");
        try {
            boolean result = databaseMetaData.storesLowerCaseQuotedIdentifiers();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Closes the quoted-identifier group, using the same begin, forward, end and rethrow sequence
     * as the methods before it.
     */
    @Override
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " storesMixedCaseQuotedIdentifiers()");
        try {
            boolean result = databaseMetaData.storesMixedCaseQuotedIdentifiers();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * By the JDBC contract a single space means quoting is unsupported. String.valueOf keeps that
     * space, so the end record then holds just a space.
     */
    @Override
    public String getIdentifierQuoteString() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getIdentifierQuoteString()");
        try {
            String result = databaseMetaData.getIdentifierQuoteString();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The keyword list is one comma-separated string from the wrapped object, and it goes to
     * traceEnd whole, so this record can be long.
     */
    @Override
    public String getSQLKeywords() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getSQLKeywords()");
        try {
            String result = databaseMetaData.getSQLKeywords();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Like getSQLKeywords, the numeric function list is one comma-separated string, traced as a
     * whole.
     */
    @Override
    public String getNumericFunctions() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getNumericFunctions()");
        try {
            String result = databaseMetaData.getNumericFunctions();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The string function list is forwarded unchanged. The trace shows the same comma-separated
     * text the caller receives.
     */
    @Override
    public String getStringFunctions() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getStringFunctions()");
        try {
            String result = databaseMetaData.getStringFunctions();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * System function names come back as a single string, which String.valueOf passes to traceEnd
     * as is, or as "null" for a null answer.
     */
    @Override
    public String getSystemFunctions() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getSystemFunctions()");
        try {
            String result = databaseMetaData.getSystemFunctions();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The last of the function-list queries. Parsing the list is left to the caller, and the
     * wrapper only forwards and records it.
     */
    @Override
    public String getTimeDateFunctions() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getTimeDateFunctions()");
        try {
            String result = databaseMetaData.getTimeDateFunctions();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The escape string applies to pattern arguments such as those of getTables. Patterns are
     * forwarded exactly as given, so callers must apply this escape themselves.
     */
    @Override
    public String getSearchStringEscape() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getSearchStringEscape()");
        try {
            String result = databaseMetaData.getSearchStringEscape();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The extra identifier characters are traced exactly as the wrapped object returns them, after
     * the label "getExtraNameCharacters()".
     */
    @Override
    public String getExtraNameCharacters() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getExtraNameCharacters()");
        try {
            String result = databaseMetaData.getExtraNameCharacters();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Begins a run of single-feature boolean queries. Each forwards once and records the driver's
     * answer, with no argument text in the label.
     */
    @Override
    public boolean supportsAlterTableWithAddColumn() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsAlterTableWithAddColumn()");
        try {
            boolean result = databaseMetaData.supportsAlterTableWithAddColumn();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The DDL capability flag is passed through, and the trace holds only the boolean text.
     */
    @Override
    public boolean supportsAlterTableWithDropColumn() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsAlterTableWithDropColumn()");
        try {
            boolean result = databaseMetaData.supportsAlterTableWithDropColumn();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Forwarded without caching. Repeated calls give repeated trace pairs and repeated trips to
     * the wrapped object.
     */
    @Override
    public boolean supportsColumnAliasing() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsColumnAliasing()");
        try {
            boolean result = databaseMetaData.supportsColumnAliasing();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The driver's null-concatenation rule is reported as received. The wrapper performs no SQL of
     * its own, so it relies on nothing here.
     */
    @Override
    public boolean nullPlusNonNullIsNull() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " nullPlusNonNullIsNull()");
        try {
            boolean result = databaseMetaData.nullPlusNonNullIsNull();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The no-argument overload. Its label is identical to the one used by the two-argument
     * overload that follows.
     */
    @Override
    public boolean supportsConvert() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsConvert()");
        try {
            boolean result = databaseMetaData.supportsConvert();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * fromType and toType are forwarded but left out of the label. A call with Types.INTEGER and
     * Types.VARCHAR is traced only as "supportsConvert()" plus the answer.
     */
    @Override
    public boolean supportsConvert(int fromType, int toType) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsConvert()");
        try {
            boolean result = databaseMetaData.supportsConvert(fromType, toType);
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Forwards the correlation-name flag. A SQLException is logged under this label and rethrown.
     */
    @Override
    public boolean supportsTableCorrelationNames() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsTableCorrelationNames()");
        try {
            boolean result = databaseMetaData.supportsTableCorrelationNames();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * A separate forwarded call from supportsTableCorrelationNames, each with its own trace pair.
     */
    @Override
    public boolean supportsDifferentTableCorrelationNames() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsDifferentTableCorrelationNames()");
        try {
            boolean result = databaseMetaData.supportsDifferentTableCorrelationNames();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The ORDER BY expression capability is forwarded, and "true" or "false" goes to the end
     * record.
     */
    @Override
    public boolean supportsExpressionsInOrderBy() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsExpressionsInOrderBy()");
        try {
            boolean result = databaseMetaData.supportsExpressionsInOrderBy();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Same traced forwarding as the neighbouring ORDER BY query, under its own label.
     */
    @Override
    public boolean supportsOrderByUnrelated() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsOrderByUnrelated()");
        try {
            boolean result = databaseMetaData.supportsOrderByUnrelated();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Starts the GROUP BY queries, each answered by its own forwarded call.
     */
    @Override
    public boolean supportsGroupBy() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsGroupBy()");
        try {
            boolean result = databaseMetaData.supportsGroupBy();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Traced independently of supportsGroupBy, so a caller checking both sees two pairs.
     */
    @Override
    public boolean supportsGroupByUnrelated() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsGroupByUnrelated()");
        try {
            boolean result = databaseMetaData.supportsGroupByUnrelated();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Last GROUP BY query. The answer passes through without change.
     */
    @Override
    public boolean supportsGroupByBeyondSelect() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsGroupByBeyondSelect()");
        try {
            boolean result = databaseMetaData.supportsGroupByBeyondSelect();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The LIKE escape capability is reported by the wrapped object. Compare getSearchStringEscape,
     * which returns the escape string itself.
     */
    @Override
    public boolean supportsLikeEscapeClause() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsLikeEscapeClause()");
        try {
            boolean result = databaseMetaData.supportsLikeEscapeClause();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Forwarded flag. This wrapper's own handling of multiple results does not depend on it.
     */
    @Override
    public boolean supportsMultipleResultSets() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsMultipleResultSets()");
        try {
            boolean result = databaseMetaData.supportsMultipleResultSets();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The answer about concurrent transactions is forwarded. The wrapper holds no transaction
     * state to compare it with.
     */
    @Override
    public boolean supportsMultipleTransactions() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsMultipleTransactions()");
        try {
            boolean result = databaseMetaData.supportsMultipleTransactions();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Label "[3][7] supportsNonNullableColumns()" at level 2 or more, followed by the boolean
     * text.
     */
    @Override
    public boolean supportsNonNullableColumns() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsNonNullableColumns()");
        try {
            boolean result = databaseMetaData.supportsNonNullableColumns();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Starts the grammar-level queries, which are three separate forwarded calls with three
     * separate trace records.
     */
    @Override
    public boolean supportsMinimumSQLGrammar() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsMinimumSQLGrammar()");
        try {
            boolean result = databaseMetaData.supportsMinimumSQLGrammar();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Core grammar support as reported by the wrapped object, with no consistency check against
     * the minimum grammar answer.
     */
    @Override
    public boolean supportsCoreSQLGrammar() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsCoreSQLGrammar()");
        try {
            boolean result = databaseMetaData.supportsCoreSQLGrammar();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Extended grammar support, forwarded and traced with the same sequence.
     */
    @Override
    public boolean supportsExtendedSQLGrammar() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsExtendedSQLGrammar()");
        try {
            boolean result = databaseMetaData.supportsExtendedSQLGrammar();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Starts the ANSI92 levels. Each is forwarded and recorded under its own label.
     */
    @Override
    public boolean supportsANSI92EntryLevelSQL() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsANSI92EntryLevelSQL()");
        try {
            boolean result = databaseMetaData.supportsANSI92EntryLevelSQL();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The intermediate level is answered directly by the wrapped object.
     */
    @Override
    public boolean supportsANSI92IntermediateSQL() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsANSI92IntermediateSQL()");
        try {
            boolean result = databaseMetaData.supportsANSI92IntermediateSQL();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Full level. A failure is recorded and rethrown as the same SQLException.
     */
    @Override
    public boolean supportsANSI92FullSQL() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsANSI92FullSQL()");
        try {
            boolean result = databaseMetaData.supportsANSI92FullSQL();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Integrity enhancement support is forwarded and traced as "true" or "false".
     */
    @Override
    public boolean supportsIntegrityEnhancementFacility() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsIntegrityEnhancementFacility()");
        try {
            boolean result = databaseMetaData.supportsIntegrityEnhancementFacility();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Starts the outer-join queries, which are three forwarded calls with separate trace pairs.
     */
    @Override
    public boolean supportsOuterJoins() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsOuterJoins()");
        try {
            boolean result = databaseMetaData.supportsOuterJoins();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Full outer join support is reported on its own, independent of supportsOuterJoins.
     */
    @Override
    public boolean supportsFullOuterJoins() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsFullOuterJoins()");
        try {
            boolean result = databaseMetaData.supportsFullOuterJoins();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Limited outer join support, forwarded without interpretation.
     */
    @Override
    public boolean supportsLimitedOuterJoins() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsLimitedOuterJoins()");
        try {
            boolean result = databaseMetaData.supportsLimitedOuterJoins();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The vendor's term for a schema is traced as text, or as "null" for a null answer.
     */
    @Override
    public String getSchemaTerm() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getSchemaTerm()");
        try {
            String result = databaseMetaData.getSchemaTerm();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The procedure term string from the wrapped object reaches both the caller and the end
     * record.
     */
    @Override
    public String getProcedureTerm() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getProcedureTerm()");
        try {
            String result = databaseMetaData.getProcedureTerm();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The catalog term is forwarded. Pair it with isCatalogAtStart and getCatalogSeparator to
     * build qualified names, which this wrapper never builds itself.
     */
    @Override
    public String getCatalogTerm() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getCatalogTerm()");
        try {
            String result = databaseMetaData.getCatalogTerm();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Tells whether the catalog leads a qualified name. Only the boolean is traced.
     */
    @Override
    public boolean isCatalogAtStart() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " isCatalogAtStart()");
        try {
            boolean result = databaseMetaData.isCatalogAtStart();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The separator text is passed through, so the trace shows whatever the wrapped object uses,
     * such as ".".
     */
    @Override
    public String getCatalogSeparator() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getCatalogSeparator()");
        try {
            String result = databaseMetaData.getCatalogSeparator();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Starts the schema-usage flags. Each statement context is a separate forwarded call.
     */
    @Override
    public boolean supportsSchemasInDataManipulation() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsSchemasInDataManipulation()");
        try {
            boolean result = databaseMetaData.supportsSchemasInDataManipulation();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Schema use in procedure calls is answered by the wrapped object and traced under this label.
     */
    @Override
    public boolean supportsSchemasInProcedureCalls() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsSchemasInProcedureCalls()");
        try {
            boolean result = databaseMetaData.supportsSchemasInProcedureCalls();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Table-definition schema support, forwarded with the standard begin and end records.
     */
    @Override
    public boolean supportsSchemasInTableDefinitions() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsSchemasInTableDefinitions()");
        try {
            boolean result = databaseMetaData.supportsSchemasInTableDefinitions();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Index-definition schema support. The answer is neither altered nor cached.
     */
    @Override
    public boolean supportsSchemasInIndexDefinitions() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsSchemasInIndexDefinitions()");
        try {
            boolean result = databaseMetaData.supportsSchemasInIndexDefinitions();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Last schema-usage flag. A SQLException is logged and rethrown.
     */
    @Override
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsSchemasInPrivilegeDefinitions()");
        try {
            boolean result = databaseMetaData.supportsSchemasInPrivilegeDefinitions();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Starts the matching catalog-usage flags, which follow the same pattern as the schema ones.
     */
    @Override
    public boolean supportsCatalogsInDataManipulation() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsCatalogsInDataManipulation()");
        try {
            boolean result = databaseMetaData.supportsCatalogsInDataManipulation();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Catalog use in procedure calls is forwarded, and "true" or "false" appears in the end
     * record.
     */
    @Override
    public boolean supportsCatalogsInProcedureCalls() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsCatalogsInProcedureCalls()");
        try {
            boolean result = databaseMetaData.supportsCatalogsInProcedureCalls();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Catalog support in table definitions, traced under "[3][7]
     * supportsCatalogsInTableDefinitions()" for prefix "[3][7]".
     */
    @Override
    public boolean supportsCatalogsInTableDefinitions() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsCatalogsInTableDefinitions()");
        try {
            boolean result = databaseMetaData.supportsCatalogsInTableDefinitions();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Catalog support in index definitions, passed through unchanged.
     */
    @Override
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsCatalogsInIndexDefinitions()");
        try {
            boolean result = databaseMetaData.supportsCatalogsInIndexDefinitions();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Last catalog-usage flag. It uses the same try and catch pairing as the others.
     */
    @Override
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsCatalogsInPrivilegeDefinitions()");
        try {
            boolean result = databaseMetaData.supportsCatalogsInPrivilegeDefinitions();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Positioned delete support, forwarded as a single boolean query.
     */
    @Override
    public boolean supportsPositionedDelete() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsPositionedDelete()");
        try {
            boolean result = databaseMetaData.supportsPositionedDelete();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Positioned update support is a separate call from positioned delete, so it has its own trace
     * pair.
     */
    @Override
    public boolean supportsPositionedUpdate() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsPositionedUpdate()");
        try {
            boolean result = databaseMetaData.supportsPositionedUpdate();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The FOR UPDATE capability is reported by the wrapped object.
     */
    @Override
    public boolean supportsSelectForUpdate() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsSelectForUpdate()");
        try {
            boolean result = databaseMetaData.supportsSelectForUpdate();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Stored procedure support. getProcedures below is still forwarded whatever this answers.
     */
    @Override
    public boolean supportsStoredProcedures() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsStoredProcedures()");
        try {
            boolean result = databaseMetaData.supportsStoredProcedures();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Starts the subquery-context flags, each answered by its own forwarded call.
     */
    @Override
    public boolean supportsSubqueriesInComparisons() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsSubqueriesInComparisons()");
        try {
            boolean result = databaseMetaData.supportsSubqueriesInComparisons();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * EXISTS subquery support, traced independently.
     */
    @Override
    public boolean supportsSubqueriesInExists() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsSubqueriesInExists()");
        try {
            boolean result = databaseMetaData.supportsSubqueriesInExists();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * IN subquery support, forwarded and recorded.
     */
    @Override
    public boolean supportsSubqueriesInIns() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsSubqueriesInIns()");
        try {
            boolean result = databaseMetaData.supportsSubqueriesInIns();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Quantified subquery support. The boolean passes straight back.
     */
    @Override
    public boolean supportsSubqueriesInQuantifieds() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsSubqueriesInQuantifieds()");
        try {
            boolean result = databaseMetaData.supportsSubqueriesInQuantifieds();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Correlated subquery support, closing the subquery group.
     */
    @Override
    public boolean supportsCorrelatedSubqueries() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsCorrelatedSubqueries()");
        try {
            boolean result = databaseMetaData.supportsCorrelatedSubqueries();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * UNION support, traced separately from UNION ALL.
     */
    @Override
    public boolean supportsUnion() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsUnion()");
        try {
            boolean result = databaseMetaData.supportsUnion();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * UNION ALL support is its own forwarded call.
     */
    @Override
    public boolean supportsUnionAll() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsUnionAll()");
        try {
            boolean result = databaseMetaData.supportsUnionAll();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Starts the cursor and statement survival flags around commit and rollback, which are four
     * separate forwarded queries.
     */
    @Override
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsOpenCursorsAcrossCommit()");
        try {
            boolean result = databaseMetaData.supportsOpenCursorsAcrossCommit();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Cursor survival across rollback, answered by the wrapped object.
     */
    @Override
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsOpenCursorsAcrossRollback()");
        try {
            boolean result = databaseMetaData.supportsOpenCursorsAcrossRollback();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Statement survival across commit, traced under its own label.
     */
    @Override
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsOpenStatementsAcrossCommit()");
        try {
            boolean result = databaseMetaData.supportsOpenStatementsAcrossCommit();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Statement survival across rollback. A SQLException is recorded and rethrown.
     */
    @Override
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsOpenStatementsAcrossRollback()");
        try {
            boolean result = databaseMetaData.supportsOpenStatementsAcrossRollback();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Starts the size limits. By the JDBC contract 0 means no limit or an unknown limit, and the
     * wrapper passes that 0 through as "0" unchanged.
     */
    @Override
    public int getMaxBinaryLiteralLength() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxBinaryLiteralLength()");
        try {
            int result = databaseMetaData.getMaxBinaryLiteralLength();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Character literal limit. The int is traced through String.valueOf, for example "4000".
     */
    @Override
    public int getMaxCharLiteralLength() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxCharLiteralLength()");
        try {
            int result = databaseMetaData.getMaxCharLiteralLength();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Column name length limit as reported. The wrapper never enforces it.
     */
    @Override
    public int getMaxColumnNameLength() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxColumnNameLength()");
        try {
            int result = databaseMetaData.getMaxColumnNameLength();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * GROUP BY column limit, forwarded and traced with the same 0 convention.
     */
    @Override
    public int getMaxColumnsInGroupBy() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxColumnsInGroupBy()");
        try {
            int result = databaseMetaData.getMaxColumnsInGroupBy();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Index column limit, passed through without change.
     */
    @Override
    public int getMaxColumnsInIndex() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxColumnsInIndex()");
        try {
            int result = databaseMetaData.getMaxColumnsInIndex();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * ORDER BY column limit, traced as a decimal number.
     */
    @Override
    public int getMaxColumnsInOrderBy() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxColumnsInOrderBy()");
        try {
            int result = databaseMetaData.getMaxColumnsInOrderBy();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * SELECT column limit. The wrapper does not compare it with any query it sees.
     */
    @Override
    public int getMaxColumnsInSelect() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxColumnsInSelect()");
        try {
            int result = databaseMetaData.getMaxColumnsInSelect();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Table column limit, forwarded once per call.
     */
    @Override
    public int getMaxColumnsInTable() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxColumnsInTable()");
        try {
            int result = databaseMetaData.getMaxColumnsInTable();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Connection limit reported by the wrapped object. 0 again means no limit or unknown.
     */
    @Override
    public int getMaxConnections() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxConnections()");
        try {
            int result = databaseMetaData.getMaxConnections();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Cursor name length limit, traced under its own label.
     */
    @Override
    public int getMaxCursorNameLength() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxCursorNameLength()");
        try {
            int result = databaseMetaData.getMaxCursorNameLength();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Index byte length limit, passed back unchanged.
     */
    @Override
    public int getMaxIndexLength() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxIndexLength()");
        try {
            int result = databaseMetaData.getMaxIndexLength();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Schema name length limit, forwarded and recorded.
     */
    @Override
    public int getMaxSchemaNameLength() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxSchemaNameLength()");
        try {
            int result = databaseMetaData.getMaxSchemaNameLength();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Procedure name length limit. Any SQLException is logged and rethrown.
     */
    @Override
    public int getMaxProcedureNameLength() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxProcedureNameLength()");
        try {
            int result = databaseMetaData.getMaxProcedureNameLength();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Catalog name length limit as an int.
     */
    @Override
    public int getMaxCatalogNameLength() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxCatalogNameLength()");
        try {
            int result = databaseMetaData.getMaxCatalogNameLength();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Row size limit. Whether LOB data counts toward it comes from doesMaxRowSizeIncludeBlobs
     * below.
     */
    @Override
    public int getMaxRowSize() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxRowSize()");
        try {
            int result = databaseMetaData.getMaxRowSize();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Qualifies getMaxRowSize. It is a separate forwarded call, so each has its own trace pair.
     */
    @Override
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " doesMaxRowSizeIncludeBlobs()");
        try {
            boolean result = databaseMetaData.doesMaxRowSizeIncludeBlobs();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Statement length limit. The wrapper does not check SQL text against it.
     */
    @Override
    public int getMaxStatementLength() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxStatementLength()");
        try {
            int result = databaseMetaData.getMaxStatementLength();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Limit on concurrently open statements, forwarded as reported.
     */
    @Override
    public int getMaxStatements() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxStatements()");
        try {
            int result = databaseMetaData.getMaxStatements();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Table name length limit, traced as a number.
     */
    @Override
    public int getMaxTableNameLength() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxTableNameLength()");
        try {
            int result = databaseMetaData.getMaxTableNameLength();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Limit on tables in one SELECT, passed back unchanged.
     */
    @Override
    public int getMaxTablesInSelect() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxTablesInSelect()");
        try {
            int result = databaseMetaData.getMaxTablesInSelect();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * User name length limit, the last of the size queries.
     */
    @Override
    public int getMaxUserNameLength() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getMaxUserNameLength()");
        try {
            int result = databaseMetaData.getMaxUserNameLength();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The level is traced as a bare number. Connection.TRANSACTION_READ_COMMITTED, for example,
     * appears as "2" rather than a constant name.
     */
    @Override
    public int getDefaultTransactionIsolation() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getDefaultTransactionIsolation()");
        try {
            int result = databaseMetaData.getDefaultTransactionIsolation();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Transaction support flag. The wrapper keeps no transaction state of its own.
     */
    @Override
    public boolean supportsTransactions() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsTransactions()");
        try {
            boolean result = databaseMetaData.supportsTransactions();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Unlike the no-argument queries, the requested level goes into the label. Asking about
     * Connection.TRANSACTION_SERIALIZABLE is traced as "supportsTransactionIsolationLevel(8)".
     */
    @Override
    public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsTransactionIsolationLevel(" + level + ")");
        try {
            boolean result = databaseMetaData.supportsTransactionIsolationLevel(level);
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Tells whether DDL and DML may share a transaction. It is a separate forwarded call from the
     * DML-only query below.
     */
    @Override
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsDataDefinitionAndDataManipulationTransactions()");
        try {
            boolean result = databaseMetaData.supportsDataDefinitionAndDataManipulationTransactions();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * DML-only transaction support, forwarded and traced.
     */
    @Override
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsDataManipulationTransactionsOnly()");
        try {
            boolean result = databaseMetaData.supportsDataManipulationTransactionsOnly();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Implicit commit on DDL, as the wrapped object reports it.
     */
    @Override
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " dataDefinitionCausesTransactionCommit()");
        try {
            boolean result = databaseMetaData.dataDefinitionCausesTransactionCommit();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Last of the DDL-in-transaction flags. It uses the same begin, forward, end and rethrow
     * sequence.
     */
    @Override
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " dataDefinitionIgnoredInTransactions()");
        try {
            boolean result = databaseMetaData.dataDefinitionIgnoredInTransactions();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * First of the row-returning queries. The wrapped object's ResultSet is passed to
     * WrapperResultSet.build with this object's data, statistic and prefix and null as the second
     * argument, and the end record carries the new wrapper's prefix rather than row data.
     */
    @Override
    public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
        long key = 0;
        // Arguments are concatenated directly, so null appears as "null". getProcedures(null,
        // "app", "%") is traced as "[3][7] getProcedures(null, app, %)".
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getProcedures(" + catalog + ", " + schemaPattern + ", " + procedureNamePattern + ")");
        try {
            // The forwarded call is nested inside the build call, so if the wrapped object throws,
            // build is never reached and the SQLException goes to the catch below.
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getProcedures(catalog, schemaPattern, procedureNamePattern));
            // traceEnd reads resultSet.prefix, so build must return a non-null wrapper whenever
            // tracing is on.
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            // Callers receive the WrapperResultSet built above, not the wrapped object's
            // ResultSet.
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Same wrapping as getProcedures, with a column pattern added. Each of the four arguments is
     * printed, separated by a comma and a space.
     */
    @Override
    public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getProcedureColumns(" + catalog + ", " + schemaPattern + ", " + procedureNamePattern + ", " + columnNamePattern + ")");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern));
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Forwarded with the same four arguments. The returned rows come back inside a
     * WrapperResultSet sharing this object's prefix.
     */
    @Override
    public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
        long key = 0;
        // The types array is summarised by length only. null is traced as "null" and {"TABLE",
        // "VIEW"} as "types[2]", so the type names themselves do not appear.
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getTables(" + catalog + ", " + schemaPattern + ", " + tableNamePattern + ", " + (types == null ? "null" : "types[" + types.length + "]") + ")");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getTables(catalog, schemaPattern, tableNamePattern, types));
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * No-argument schema listing. Its rows are wrapped and the wrapper's prefix is traced; the
     * two-argument overload near the end traces only from level 4.
     */
    @Override
    public ResultSet getSchemas() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getSchemas()");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getSchemas());
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Catalog listing, wrapped by WrapperResultSet.build in the same way as getSchemas.
     */
    @Override
    public ResultSet getCatalogs() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getCatalogs()");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getCatalogs());
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Table type listing, wrapped as well. Its values are the kind of names that getTables accepts
     * in types.
     */
    @Override
    public ResultSet getTableTypes() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getTableTypes()");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getTableTypes());
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Column metadata. getColumns(null, "public", "orders", "%") is traced as "[3][7]
     * getColumns(null, public, orders, %)", and the rows come back wrapped.
     */
    @Override
    public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getColumns(" + catalog + ", " + schemaPattern + ", " + tableNamePattern + ", " + columnNamePattern + ")");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern));
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Privilege queries join arguments with a bare comma, unlike the comma and space used by
     * getColumns.
     */
    @Override
    public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
        long key = 0;
        // For example getColumnPrivileges(null, "s", "t", "%") is traced as
        // "getColumnPrivileges(null,s,t,%)" after the prefix.
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getColumnPrivileges(" + catalog + "," + schema + "," + table + "," + columnNamePattern + ")");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getColumnPrivileges(catalog, schema, table, columnNamePattern));
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Table privileges, with the same bare-comma label and wrapped result.
     */
    @Override
    public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getTablePrivileges(" + catalog + "," + schemaPattern + "," + tableNamePattern + ")");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getTablePrivileges(catalog, schemaPattern, tableNamePattern));
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Row identifier columns. Both primitive arguments are printed and the result set is wrapped.
     */
    @Override
    public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
        long key = 0;
        // scope prints as an int and nullable as true or false. bestRowSession with nullable true
        // ends the label with ",2,true)".
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getBestRowIdentifier(" + catalog + "," + schema + "," + table + "," + scope + "," + nullable + ")");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getBestRowIdentifier(catalog, schema, table, scope, nullable));
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Version columns for one table. Three arguments are printed with bare commas.
     */
    @Override
    public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getVersionColumns(" + catalog + "," + schema + "," + table + ")");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getVersionColumns(catalog, schema, table));
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Primary key columns for one table, wrapped in the same way as the other row queries.
     */
    @Override
    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getPrimaryKeys(" + catalog + "," + schema + "," + table + ")");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getPrimaryKeys(catalog, schema, table));
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Foreign keys pointing out of the given table. The rows are wrapped and the label uses bare
     * commas.
     */
    @Override
    public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getImportedKeys(" + catalog + "," + schema + "," + table + ")");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getImportedKeys(catalog, schema, table));
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Foreign keys pointing into the given table, the counterpart of getImportedKeys.
     */
    @Override
    public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getExportedKeys(" + catalog + "," + schema + "," + table + ")");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getExportedKeys(catalog, schema, table));
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Takes six arguments in primary-then-foreign order. The label keeps that order, so the parent
     * table's three parts come before the child's.
     */
    @Override
    public ResultSet getCrossReference(String primaryCatalog, String primarySchema, String primaryTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getCrossReference(" + primaryCatalog + "," + primarySchema + "," + primaryTable + "," + foreignCatalog + "," + foreignSchema + "," + foreignTable + ")");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getCrossReference(primaryCatalog, primarySchema, primaryTable, foreignCatalog, foreignSchema, foreignTable));
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Type catalogue listing with no arguments. The rows are wrapped, and the end record is the
     * wrapper prefix.
     */
    @Override
    public ResultSet getTypeInfo() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getTypeInfo()");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getTypeInfo());
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Index information for one table, wrapped like the others.
     */
    @Override
    public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
        long key = 0;
        // unique and approximate print as true or false. getIndexInfo(null, "s", "t", true, false)
        // ends with "t,true,false)".
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getIndexInfo(" + catalog + "," + schema + "," + table + "," + unique + "," + approximate + ")");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getIndexInfo(catalog, schema, table, unique, approximate));
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The type code is printed as an int, so ResultSet.TYPE_FORWARD_ONLY shows as 1003.
     */
    @Override
    public boolean supportsResultSetType(int type) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsResultSetType(" + type + ")");
        try {
            boolean result = databaseMetaData.supportsResultSetType(type);
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Both codes are printed. Forward-only with CONCUR_READ_ONLY is traced as
     * "supportsResultSetConcurrency(1003, 1007)".
     */
    @Override
    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsResultSetConcurrency(" + type + ", " + concurrency + ")");
        try {
            boolean result = databaseMetaData.supportsResultSetConcurrency(type, concurrency);
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Starts the visibility queries, each taking a result set type code that goes into the label.
     */
    @Override
    public boolean ownUpdatesAreVisible(int type) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " ownUpdatesAreVisible(" + type + ")");
        try {
            boolean result = databaseMetaData.ownUpdatesAreVisible(type);
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Own deletes, for example "ownDeletesAreVisible(1004)" for TYPE_SCROLL_INSENSITIVE.
     */
    @Override
    public boolean ownDeletesAreVisible(int type) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " ownDeletesAreVisible(" + type + ")");
        try {
            boolean result = databaseMetaData.ownDeletesAreVisible(type);
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Own inserts, forwarded with the type code printed.
     */
    @Override
    public boolean ownInsertsAreVisible(int type) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " ownInsertsAreVisible(" + type + ")");
        try {
            boolean result = databaseMetaData.ownInsertsAreVisible(type);
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Other transactions' updates, traced with the type code as an int.
     */
    @Override
    public boolean othersUpdatesAreVisible(int type) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " othersUpdatesAreVisible(" + type + ")");
        try {
            boolean result = databaseMetaData.othersUpdatesAreVisible(type);
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Other transactions' deletes, forwarded per type.
     */
    @Override
    public boolean othersDeletesAreVisible(int type) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " othersDeletesAreVisible(" + type + ")");
        try {
            boolean result = databaseMetaData.othersDeletesAreVisible(type);
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Other transactions' inserts, the last visibility query.
     */
    @Override
    public boolean othersInsertsAreVisible(int type) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " othersInsertsAreVisible(" + type + ")");
        try {
            boolean result = databaseMetaData.othersInsertsAreVisible(type);
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Starts the detection queries, each keyed by a result set type printed into the label.
     */
    @Override
    public boolean updatesAreDetected(int type) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " updatesAreDetected(" + type + ")");
        try {
            boolean result = databaseMetaData.updatesAreDetected(type);
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Delete detection for the given type, forwarded and traced.
     */
    @Override
    public boolean deletesAreDetected(int type) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " deletesAreDetected(" + type + ")");
        try {
            boolean result = databaseMetaData.deletesAreDetected(type);
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Insert detection for the given type, with the same try and catch pairing.
     */
    @Override
    public boolean insertsAreDetected(int type) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " insertsAreDetected(" + type + ")");
        try {
            boolean result = databaseMetaData.insertsAreDetected(type);
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Batch update support as reported. The flag is not consulted by this wrapper.
     */
    @Override
    public boolean supportsBatchUpdates() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsBatchUpdates()");
        try {
            boolean result = databaseMetaData.supportsBatchUpdates();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * User-defined types. The rows come back wrapped, as with getTables.
     */
    @Override
    public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
        long key = 0;
        // int[] types is summarised by length as in getTables, so new int[]{Types.STRUCT} is
        // traced as "types[1]".
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getUDTs(" + catalog + "," + schemaPattern + "," + typeNamePattern + "," + (types == null ? "null" : "types[" + types.length + "]") + ")");
        try {
            WrapperResultSet resultSet = WrapperResultSet.build(data, null, statistic, prefix, databaseMetaData.getUDTs(catalog, schemaPattern, typeNamePattern, types));
            if (data.trace >= 2) Util.traceEnd(key, resultSet.prefix);
            return resultSet;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Returns whatever Connection the wrapped object reports, without wrapping it here, and traces
     * it through Util.toString rather than a result-set prefix.
     */
    @Override
    public Connection getConnection() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getConnection()");
        try {
            Connection result = databaseMetaData.getConnection();
            if (data.trace >= 2) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Unlike getColumns, the ResultSet is returned as the wrapped object gave it, with no
     * WrapperResultSet.build step. The end record therefore uses Util.toString(result).
     */
    @Override
    public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getAttributes(" + catalog + ", " + schemaPattern + ", " + typeNamePattern + ", " + attributeNamePattern + ")");
        try {
            ResultSet result = databaseMetaData.getAttributes(catalog, schemaPattern, typeNamePattern, attributeNamePattern);
            if (data.trace >= 2) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Declares SQLException, unlike getDriverMajorVersion, so this version query has the try and
     * catch and records failures.
     */
    @Override
    public int getDatabaseMajorVersion() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getDatabaseMajorVersion()");
        try {
            int result = databaseMetaData.getDatabaseMajorVersion();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Minor database version as an int. Taken together with the major version it gives the numeric
     * form of getDatabaseProductVersion.
     */
    @Override
    public int getDatabaseMinorVersion() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getDatabaseMinorVersion()");
        try {
            int result = databaseMetaData.getDatabaseMinorVersion();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * JDBC version supported by the wrapped object, not by this wrapper. The number is traced as
     * returned.
     */
    @Override
    public int getJDBCMajorVersion() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getJDBCMajorVersion()");
        try {
            int result = databaseMetaData.getJDBCMajorVersion();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * JDBC minor version, forwarded the same way as the major one.
     */
    @Override
    public int getJDBCMinorVersion() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getJDBCMinorVersion()");
        try {
            int result = databaseMetaData.getJDBCMinorVersion();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The default holdability is traced as a number: 1 is ResultSet.HOLD_CURSORS_OVER_COMMIT and 2
     * is CLOSE_CURSORS_AT_COMMIT.
     */
    @Override
    public int getResultSetHoldability() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getResultSetHoldability()");
        try {
            int result = databaseMetaData.getResultSetHoldability();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * SQLSTATE convention as an int. DatabaseMetaData.sqlStateXOpen is 1 and sqlStateSQL is 2.
     */
    @Override
    public int getSQLStateType() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getSQLStateType()");
        try {
            int result = databaseMetaData.getSQLStateType();
            if (data.trace >= 2) Util.traceEnd(key, String.valueOf(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Like getAttributes, this result set is returned unwrapped and traced through Util.toString.
     */
    @Override
    public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getSuperTables(" + catalog + ", " + schemaPattern + ", " + tableNamePattern + ")");
        try {
            ResultSet result = databaseMetaData.getSuperTables(catalog, schemaPattern, tableNamePattern);
            if (data.trace >= 2) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Also returned without WrapperResultSet.build. The three arguments are printed with a comma
     * and a space.
     */
    @Override
    public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " getSuperTypes(" + catalog + ", " + schemaPattern + ", " + typeNamePattern + ")");
        try {
            ResultSet result = databaseMetaData.getSuperTypes(catalog, schemaPattern, typeNamePattern);
            if (data.trace >= 2) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * From here the boolean methods pass the result to Util.toString instead of String.valueOf.
     * The caller still receives the primitive as returned.
     */
    @Override
    public boolean locatorsUpdateCopy() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " locatorsUpdateCopy()");
        try {
            boolean result = databaseMetaData.locatorsUpdateCopy();
            if (data.trace >= 2) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Generated key support, traced through Util.toString. It is still under the level 2
     * threshold.
     */
    @Override
    public boolean supportsGetGeneratedKeys() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsGetGeneratedKeys()");
        try {
            boolean result = databaseMetaData.supportsGetGeneratedKeys();
            if (data.trace >= 2) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Tells whether several results may be open at once. The answer is forwarded and converted for
     * the trace by Util.
     */
    @Override
    public boolean supportsMultipleOpenResults() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsMultipleOpenResults()");
        try {
            boolean result = databaseMetaData.supportsMultipleOpenResults();
            if (data.trace >= 2) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Named parameter support for callable statements, forwarded as received.
     */
    @Override
    public boolean supportsNamedParameters() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsNamedParameters()");
        try {
            boolean result = databaseMetaData.supportsNamedParameters();
            if (data.trace >= 2) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The holdability argument is printed into the label, so HOLD_CURSORS_OVER_COMMIT shows as
     * "supportsResultSetHoldability(1)".
     */
    @Override
    public boolean supportsResultSetHoldability(int holdability) throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsResultSetHoldability(" + holdability + ")");
        try {
            boolean result = databaseMetaData.supportsResultSetHoldability(holdability);
            if (data.trace >= 2) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Savepoint support. The wrapper itself creates no savepoints.
     */
    @Override
    public boolean supportsSavepoints() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsSavepoints()");
        try {
            boolean result = databaseMetaData.supportsSavepoints();
            if (data.trace >= 2) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Statement pooling support as reported, the last of the level 2 methods.
     */
    @Override
    public boolean supportsStatementPooling() throws SQLException {
        long key = 0;
        if (data.trace >= 2) key = Util.traceBegin(prefix + " supportsStatementPooling()");
        try {
            boolean result = databaseMetaData.supportsStatementPooling();
            if (data.trace >= 2) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 2) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Not traced at any level. It answers true for any type this wrapper implements, such as
     * DatabaseMetaData.class, without asking the wrapped object. A null iface throws
     * NullPointerException.
     */
    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this) || databaseMetaData.isWrapperFor(iface);
    }

    /**
     * Checks the wrapper first, so unwrap(DatabaseMetaData.class) returns this wrapper rather than
     * the inner object. Types the wrapper does not implement are resolved by the wrapped object,
     * and the unchecked cast is guarded by isInstance.
     */
    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return iface.isInstance(this) ? (T) this : databaseMetaData.unwrap(iface);
    }

    /**
     * From here on tracing starts only at level 4, so at levels 2 and 3 these calls run untraced
     * while every earlier traced method records.
     */
    @Override
    public ResultSet getClientInfoProperties() throws SQLException {
        long key = 0;
        if (data.trace >= 4) key = Util.traceBegin(prefix + " getClientInfoProperties()");
        try {
            ResultSet result = databaseMetaData.getClientInfoProperties();
            // The result is wrapped at every trace level. Only the begin and end records depend on
            // the level.
            WrapperResultSet wrappedResult = WrapperResultSet.build(data, null, statistic, prefix, result);
            if (data.trace >= 4) Util.traceEnd(key, wrappedResult.prefix);
            return wrappedResult;
        } catch (SQLException e) {
            if (data.trace >= 4) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Function parameter and result columns, wrapped like getProcedureColumns but traced only from
     * level 4.
     */
    @Override
    public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
        long key = 0;
        if (data.trace >= 4) key = Util.traceBegin(prefix + " getFunctionColumns(" + catalog + ", " + schemaPattern + ", " + functionNamePattern + ", " + columnNamePattern + ")");
        try {
            ResultSet result = databaseMetaData.getFunctionColumns(catalog, schemaPattern, functionNamePattern, columnNamePattern);
            WrapperResultSet wrappedResult = WrapperResultSet.build(data, null, statistic, prefix, result);
            if (data.trace >= 4) Util.traceEnd(key, wrappedResult.prefix);
            return wrappedResult;
        } catch (SQLException e) {
            if (data.trace >= 4) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Function listing. The result set is wrapped, and the wrapper prefix ends the record at level
     * 4 or above.
     */
    @Override
    public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
        long key = 0;
        if (data.trace >= 4) key = Util.traceBegin(prefix + " getFunctions(" + catalog + ", " + schemaPattern + ", " + functionNamePattern + ")");
        try {
            ResultSet result = databaseMetaData.getFunctions(catalog, schemaPattern, functionNamePattern);
            WrapperResultSet wrappedResult = WrapperResultSet.build(data, null, statistic, prefix, result);
            if (data.trace >= 4) Util.traceEnd(key, wrappedResult.prefix);
            return wrappedResult;
        } catch (SQLException e) {
            if (data.trace >= 4) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The pattern-taking schema overload. Unlike the no-argument getSchemas, it records nothing
     * below level 4.
     */
    @Override
    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
        long key = 0;
        if (data.trace >= 4) key = Util.traceBegin(prefix + " getSchemas(" + catalog + ", " + schemaPattern + ")");
        try {
            ResultSet result = databaseMetaData.getSchemas(catalog, schemaPattern);
            WrapperResultSet wrappedResult = WrapperResultSet.build(data, null, statistic, prefix, result);
            if (data.trace >= 4) Util.traceEnd(key, wrappedResult.prefix);
            return wrappedResult;
        } catch (SQLException e) {
            if (data.trace >= 4) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * The RowIdLifetime enum constant is handed to Util.toString for the end record, and the
     * caller gets the constant itself.
     */
    @Override
    public RowIdLifetime getRowIdLifetime() throws SQLException {
        long key = 0;
        if (data.trace >= 4) key = Util.traceBegin(prefix + " getRowIdLifetime()");
        try {
            RowIdLifetime result = databaseMetaData.getRowIdLifetime();
            if (data.trace >= 4) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 4) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Tells whether an auto-commit failure closes open result sets, forwarded and traced from
     * level 4.
     */
    @Override
    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        long key = 0;
        if (data.trace >= 4) key = Util.traceBegin(prefix + " autoCommitFailureClosesAllResultSets()");
        try {
            boolean result = databaseMetaData.autoCommitFailureClosesAllResultSets();
            if (data.trace >= 4) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 4) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Support for calling stored functions with call escape syntax, answered by the wrapped
     * object.
     */
    @Override
    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
        long key = 0;
        if (data.trace >= 4) key = Util.traceBegin(prefix + " supportsStoredFunctionsUsingCallSyntax()");
        try {
            boolean result = databaseMetaData.supportsStoredFunctionsUsingCallSyntax();
            if (data.trace >= 4) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 4) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Pseudo columns. The rows are wrapped with this object's data, statistic and prefix, and each
     * of the four arguments is printed when the level is 4 or more.
     */
    @Override
    public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        long key = 0;
        if (data.trace >= 4) key = Util.traceBegin(prefix + " getPseudoColumns(" + catalog + ", " + schemaPattern + ", " + tableNamePattern + ", " + columnNamePattern + ")");
        try {
            ResultSet result = databaseMetaData.getPseudoColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
            WrapperResultSet wrappedResult = WrapperResultSet.build(data, null, statistic, prefix, result);
            if (data.trace >= 4) Util.traceEnd(key, wrappedResult.prefix);
            return wrappedResult;
        } catch (SQLException e) {
            if (data.trace >= 4) Util.traceEnd(key, e);
            throw e;
        }
    }

    /**
     * Whether generated keys always come back, forwarded. It uses the same level 4 begin, end and
     * rethrow sequence as the rest of this group.
     */
    @Override
    public boolean generatedKeyAlwaysReturned() throws SQLException {
        long key = 0;
        if (data.trace >= 4) key = Util.traceBegin(prefix + " generatedKeyAlwaysReturned()");
        try {
            boolean result = databaseMetaData.generatedKeyAlwaysReturned();
            if (data.trace >= 4) Util.traceEnd(key, Util.toString(result));
            return result;
        } catch (SQLException e) {
            if (data.trace >= 4) Util.traceEnd(key, e);
            throw e;
        }
    }
}
