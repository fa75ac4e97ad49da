package oracle.mtg.sqlserver7.parser;

import java.util.Vector;

import oracle.mtg.oracleModel.server.CoreNamedText;

/**
 * Result of a conversion: the converted object (pvt), an optional package (pkg, may be null) and
 * the DDL it needs (a Vector of NamedText).
 */
public class ParseReturnClass
{
    private NamedText pvt;
    private NamedText pkg;
    private Vector ddl;

    ParseReturnClass(NamedText pvt, NamedText pkg, Vector ddl)
    {
        this.pvt = pvt;
        this.pkg = pkg;
        this.ddl = ddl;
    }

    /**
     * The getters widen NamedText to CoreNamedText. getPkg returns null when the result was built
     * without a package.
     */
    public CoreNamedText getPvt()
    {
        return pvt;
    }

    public CoreNamedText getPkg()
    {
        return pkg;
    }

    /**
     * The same Vector that was passed in is returned, so callers share it with the builder.
     */
    public Vector getDdl()
    {
        return ddl;
    }
}
