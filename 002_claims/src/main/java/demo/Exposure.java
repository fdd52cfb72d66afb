/*
 * Maps each row of the exposure table to a JPA entity keyed by a database-generated number, found
 * through one named query on client and polnum. Besides a few descriptive fields it holds a wide,
 * flat set of nullable numeric columns. There are 37 Float cells, 30 of them paired with an
 * Integer column whose name adds in. There are also 24 prefixed groups of five Float and two
 * Integer columns, followed by the shorter av, tt, av2 and tt2 groups. Each column is reached only
 * through its own getter and setter, and no method combines or checks values.
 */
package demo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "exposure")
@NamedQueries({
    // Both :client and :polnum must be bound, or running the query fails. It returns every
    // matching exposure, so one pair may yield several rows, for example with different version
    // values. Rows are ordered by generated number, and the result is an empty list rather than
    // null when none match. JPQL here names fields, as in e.polnum, not columns.
    @NamedQuery(name = "Exposure.polnum", query = "SELECT e FROM Exposure e WHERE e.client = :client AND e.polnum = :polnum ORDER BY e.number")
})
public class Exposure implements Serializable {

    // Java serialization compares this value when reading an object. Because it stays 1 while
    // fields change, an older stream still loads, and any field missing from that stream is left
    // null.
    private static final long serialVersionUID = 1L;
    // Placing @Id on a field makes JPA use field access for the whole entity. The provider then
    // reads and writes these fields directly and does not go through the getters and setters
    // below. The identity strategy fills number when the row is inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "number")
    private Integer number;
    // client and polnum together select rows in Exposure.polnum. An exposure whose pair is still
    // null is never found by that query, because comparing NULL with = is never true.
    @Column(name = "client")
    private Integer client;
    @Column(name = "polnum")
    private Integer polnum;
    // A plain Integer column. Without @Version, JPA does not use it for optimistic locking, and
    // nothing in this class changes it when other fields change.
    @Column(name = "version")
    private Integer version;
    // users is an Integer and usersgroup a String. They are independent columns, and this class
    // enforces no link between them.
    @Column(name = "users")
    private Integer users;
    @Column(name = "usersgroup")
    private String usersgroup;
    // policynumber is a String column separate from the Integer polnum. Exposure.polnum filters on
    // polnum only, so changing policynumber does not change which query finds the row.
    @Column(name = "policynumber")
    private String policynumber;
    // periods, firstuse and limitall are nullable Integer columns. Reading one into an int when
    // its column is null throws NullPointerException on unboxing.
    @Column(name = "periods")
    private Integer periods;
    @Column(name = "firstuse")
    private Integer firstuse;
    @Column(name = "limitall")
    private Integer limitall;
    // TIMESTAMP keeps both the date and the time of day. In JPQL the field is written e.dateVal,
    // while its column is dateval.
    @Column(name = "dateval")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateVal;
    // Float keeps about seven significant digits: 123456.78f is held as 123456.78125, so
    // commission and units can read back slightly different from what was entered.
    @Column(name = "commission")
    private Float commission;
    @Column(name = "units")
    private Float units;
    // description, clientname and underwriter declare no length, so schema generation would use
    // the JPA default of 255. comments declares 400.
    @Column(name = "description")
    private String description;
    // clientname is a stored String separate from the Integer client used by Exposure.polnum;
    // changing one does not update the other.
    @Column(name = "clientname")
    private String clientname;
    @Column(name = "underwriter")
    private String underwriter;
    // length only shapes generated DDL. setComments accepts a String of any length and leaves any
    // limit to the database.
    @Column(name = "comments", length = 400)
    private String comments;
    // pdata1 and pdata2 are free String columns; nothing in this class parses or checks them.
    @Column(name = "pdata1")
    private String pdata1;
    @Column(name = "pdata2")
    private String pdata2;
    // cell01 to cell07 are seven Float columns with no Integer partner, unlike the 30 two-digit
    // cells that follow.
    @Column(name = "cell01")
    private Float cell01;
    @Column(name = "cell02")
    private Float cell02;
    @Column(name = "cell03")
    private Float cell03;
    @Column(name = "cell04")
    private Float cell04;
    @Column(name = "cell05")
    private Float cell05;
    @Column(name = "cell06")
    private Float cell06;
    @Column(name = "cell07")
    private Float cell07;
    // The first digit of cell11 to cell56 runs from 1 to 5 and the second from 1 to 6, giving 30
    // Float columns, so cell17, cell60 and cell61 do not exist. With cell01 to cell07 that makes
    // 37 Float cells.
    @Column(name = "cell11")
    private Float cell11;
    @Column(name = "cell12")
    private Float cell12;
    @Column(name = "cell13")
    private Float cell13;
    @Column(name = "cell14")
    private Float cell14;
    @Column(name = "cell15")
    private Float cell15;
    @Column(name = "cell16")
    private Float cell16;
    @Column(name = "cell21")
    private Float cell21;
    @Column(name = "cell22")
    private Float cell22;
    @Column(name = "cell23")
    private Float cell23;
    @Column(name = "cell24")
    private Float cell24;
    @Column(name = "cell25")
    private Float cell25;
    @Column(name = "cell26")
    private Float cell26;
    @Column(name = "cell31")
    private Float cell31;
    @Column(name = "cell32")
    private Float cell32;
    @Column(name = "cell33")
    private Float cell33;
    @Column(name = "cell34")
    private Float cell34;
    @Column(name = "cell35")
    private Float cell35;
    @Column(name = "cell36")
    private Float cell36;
    @Column(name = "cell41")
    private Float cell41;
    @Column(name = "cell42")
    private Float cell42;
    @Column(name = "cell43")
    private Float cell43;
    @Column(name = "cell44")
    private Float cell44;
    @Column(name = "cell45")
    private Float cell45;
    @Column(name = "cell46")
    private Float cell46;
    @Column(name = "cell51")
    private Float cell51;
    @Column(name = "cell52")
    private Float cell52;
    @Column(name = "cell53")
    private Float cell53;
    @Column(name = "cell54")
    private Float cell54;
    @Column(name = "cell55")
    private Float cell55;
    @Column(name = "cell56")
    private Float cell56;
    // Each of the 30 cells from cell11 to cell56 has an Integer column with the same number plus
    // in, so cell34 pairs with cell34in. The pairing exists only in the names: no code here links
    // the two values.
    @Column(name = "cell11in")
    private Integer cell11in;
    @Column(name = "cell12in")
    private Integer cell12in;
    @Column(name = "cell13in")
    private Integer cell13in;
    @Column(name = "cell14in")
    private Integer cell14in;
    @Column(name = "cell15in")
    private Integer cell15in;
    @Column(name = "cell16in")
    private Integer cell16in;
    @Column(name = "cell21in")
    private Integer cell21in;
    @Column(name = "cell22in")
    private Integer cell22in;
    @Column(name = "cell23in")
    private Integer cell23in;
    @Column(name = "cell24in")
    private Integer cell24in;
    @Column(name = "cell25in")
    private Integer cell25in;
    @Column(name = "cell26in")
    private Integer cell26in;
    @Column(name = "cell31in")
    private Integer cell31in;
    @Column(name = "cell32in")
    private Integer cell32in;
    @Column(name = "cell33in")
    private Integer cell33in;
    @Column(name = "cell34in")
    private Integer cell34in;
    @Column(name = "cell35in")
    private Integer cell35in;
    @Column(name = "cell36in")
    private Integer cell36in;
    @Column(name = "cell41in")
    private Integer cell41in;
    @Column(name = "cell42in")
    private Integer cell42in;
    @Column(name = "cell43in")
    private Integer cell43in;
    @Column(name = "cell44in")
    private Integer cell44in;
    @Column(name = "cell45in")
    private Integer cell45in;
    @Column(name = "cell46in")
    private Integer cell46in;
    @Column(name = "cell51in")
    private Integer cell51in;
    @Column(name = "cell52in")
    private Integer cell52in;
    @Column(name = "cell53in")
    private Integer cell53in;
    @Column(name = "cell54in")
    private Integer cell54in;
    @Column(name = "cell55in")
    private Integer cell55in;
    @Column(name = "cell56in")
    private Integer cell56in;
    // From here on, columns come in groups named by a prefix. Each group has five Float columns
    // ending imod, fmod, cprm, iprm and fprm, then two Integer columns that repeat fmod and fprm
    // with in appended. For tp these are tpimod through tpfprm, then tpfmodin and tpfprmin.
    @Column(name = "tpimod")
    private Float tpimod;
    @Column(name = "tpfmod")
    private Float tpfmod;
    @Column(name = "tpcprm")
    private Float tpcprm;
    @Column(name = "tpiprm")
    private Float tpiprm;
    @Column(name = "tpfprm")
    private Float tpfprm;
    @Column(name = "tpfmodin")
    private Integer tpfmodin;
    @Column(name = "tpfprmin")
    private Integer tpfprmin;
    // sa repeats the seven-column shape of tp. The 24 prefixes with that shape are tp, sa, bi, pd,
    // dc, phpd, phbi, cl, cm, ap, sp, ab, ua, um, num1 to num5, optionalabprm, optionalendorseprm,
    // optionalsurchargeprm, abx and optionaldiscountprm.
    @Column(name = "saimod")
    private Float saimod;
    @Column(name = "safmod")
    private Float safmod;
    @Column(name = "sacprm")
    private Float sacprm;
    @Column(name = "saiprm")
    private Float saiprm;
    @Column(name = "safprm")
    private Float safprm;
    @Column(name = "safmodin")
    private Integer safmodin;
    @Column(name = "safprmin")
    private Integer safprmin;
    // Within these groups the type at each position never varies, so biimod, like every imod
    // column, is a Float and bifmodin, like every fmodin column, is an Integer.
    @Column(name = "biimod")
    private Float biimod;
    @Column(name = "bifmod")
    private Float bifmod;
    @Column(name = "bicprm")
    private Float bicprm;
    @Column(name = "biiprm")
    private Float biiprm;
    @Column(name = "bifprm")
    private Float bifprm;
    @Column(name = "bifmodin")
    private Integer bifmodin;
    @Column(name = "bifprmin")
    private Integer bifprmin;
    // The pd group has pdimod, pdfmod, pdcprm, pdiprm and pdfprm as Float and pdfmodin and
    // pdfprmin as Integer. The same suffix order recurs in every full group, which makes a missing
    // or misplaced column easy to spot.
    @Column(name = "pdimod")
    private Float pdimod;
    @Column(name = "pdfmod")
    private Float pdfmod;
    @Column(name = "pdcprm")
    private Float pdcprm;
    @Column(name = "pdiprm")
    private Float pdiprm;
    @Column(name = "pdfprm")
    private Float pdfprm;
    @Column(name = "pdfmodin")
    private Integer pdfmodin;
    @Column(name = "pdfprmin")
    private Integer pdfprmin;
    @Column(name = "dcimod")
    private Float dcimod;
    @Column(name = "dcfmod")
    private Float dcfmod;
    @Column(name = "dccprm")
    private Float dccprm;
    @Column(name = "dciprm")
    private Float dciprm;
    @Column(name = "dcfprm")
    private Float dcfprm;
    @Column(name = "dcfmodin")
    private Integer dcfmodin;
    @Column(name = "dcfprmin")
    private Integer dcfprmin;
    // phpd and phbi are two more groups whose prefixes add ph to pd and bi. Their columns are
    // separate from the pd and bi groups above, and nothing here ties them together.
    @Column(name = "phpdimod")
    private Float phpdimod;
    @Column(name = "phpdfmod")
    private Float phpdfmod;
    @Column(name = "phpdcprm")
    private Float phpdcprm;
    @Column(name = "phpdiprm")
    private Float phpdiprm;
    @Column(name = "phpdfprm")
    private Float phpdfprm;
    @Column(name = "phpdfmodin")
    private Integer phpdfmodin;
    @Column(name = "phpdfprmin")
    private Integer phpdfprmin;
    @Column(name = "phbiimod")
    private Float phbiimod;
    @Column(name = "phbifmod")
    private Float phbifmod;
    @Column(name = "phbicprm")
    private Float phbicprm;
    @Column(name = "phbiiprm")
    private Float phbiiprm;
    @Column(name = "phbifprm")
    private Float phbifprm;
    @Column(name = "phbifmodin")
    private Integer phbifmodin;
    @Column(name = "phbifprmin")
    private Integer phbifprmin;
    // Each @Column name here equals its field name, so the database column has the same lowercase
    // text used in JPQL. The one exception is dateVal, whose column is dateval.
    @Column(name = "climod")
    private Float climod;
    @Column(name = "clfmod")
    private Float clfmod;
    @Column(name = "clcprm")
    private Float clcprm;
    @Column(name = "cliprm")
    private Float cliprm;
    @Column(name = "clfprm")
    private Float clfprm;
    @Column(name = "clfmodin")
    private Integer clfmodin;
    @Column(name = "clfprmin")
    private Integer clfprmin;
    // The eleven Coverage column names, ua to ap, all reappear here as group prefixes, alongside
    // phpd, phbi, um, num1 to num5 and the optional and abx groups. Exposure has no bare column
    // with any of those eleven names, and no code here reads Coverage.
    @Column(name = "cmimod")
    private Float cmimod;
    @Column(name = "cmfmod")
    private Float cmfmod;
    @Column(name = "cmcprm")
    private Float cmcprm;
    @Column(name = "cmiprm")
    private Float cmiprm;
    @Column(name = "cmfprm")
    private Float cmfprm;
    @Column(name = "cmfmodin")
    private Integer cmfmodin;
    @Column(name = "cmfprmin")
    private Integer cmfprmin;
    @Column(name = "apimod")
    private Float apimod;
    @Column(name = "apfmod")
    private Float apfmod;
    @Column(name = "apcprm")
    private Float apcprm;
    @Column(name = "apiprm")
    private Float apiprm;
    @Column(name = "apfprm")
    private Float apfprm;
    @Column(name = "apfmodin")
    private Integer apfmodin;
    @Column(name = "apfprmin")
    private Integer apfprmin;
    @Column(name = "spimod")
    private Float spimod;
    @Column(name = "spfmod")
    private Float spfmod;
    @Column(name = "spcprm")
    private Float spcprm;
    @Column(name = "spiprm")
    private Float spiprm;
    @Column(name = "spfprm")
    private Float spfprm;
    @Column(name = "spfmodin")
    private Integer spfmodin;
    @Column(name = "spfprmin")
    private Integer spfprmin;
    // ab is a separate group from abx further down, so a search for columns starting with ab also
    // matches abximod and the rest of abx.
    @Column(name = "abimod")
    private Float abimod;
    @Column(name = "abfmod")
    private Float abfmod;
    @Column(name = "abcprm")
    private Float abcprm;
    @Column(name = "abiprm")
    private Float abiprm;
    @Column(name = "abfprm")
    private Float abfprm;
    @Column(name = "abfmodin")
    private Integer abfmodin;
    @Column(name = "abfprmin")
    private Integer abfprmin;
    // In JPQL each column is reached by its field name. For example, SELECT e.uafprm FROM Exposure
    // e WHERE e.client = :client returns a list of Float.
    @Column(name = "uaimod")
    private Float uaimod;
    @Column(name = "uafmod")
    private Float uafmod;
    @Column(name = "uacprm")
    private Float uacprm;
    @Column(name = "uaiprm")
    private Float uaiprm;
    @Column(name = "uafprm")
    private Float uafprm;
    @Column(name = "uafmodin")
    private Integer uafmodin;
    @Column(name = "uafprmin")
    private Integer uafprmin;
    // um has no counterpart among the Coverage column names, unlike ua before it.
    @Column(name = "umimod")
    private Float umimod;
    @Column(name = "umfmod")
    private Float umfmod;
    @Column(name = "umcprm")
    private Float umcprm;
    @Column(name = "umiprm")
    private Float umiprm;
    @Column(name = "umfprm")
    private Float umfprm;
    @Column(name = "umfmodin")
    private Integer umfmodin;
    @Column(name = "umfprmin")
    private Integer umfprmin;
    // num1 to num5 are five numbered groups of the same shape. The digit sits inside every name,
    // giving accessors such as getNum3fmodin.
    @Column(name = "num1imod")
    private Float num1imod;
    @Column(name = "num1fmod")
    private Float num1fmod;
    @Column(name = "num1cprm")
    private Float num1cprm;
    @Column(name = "num1iprm")
    private Float num1iprm;
    @Column(name = "num1fprm")
    private Float num1fprm;
    @Column(name = "num1fmodin")
    private Integer num1fmodin;
    @Column(name = "num1fprmin")
    private Integer num1fprmin;
    @Column(name = "num2imod")
    private Float num2imod;
    @Column(name = "num2fmod")
    private Float num2fmod;
    @Column(name = "num2cprm")
    private Float num2cprm;
    @Column(name = "num2iprm")
    private Float num2iprm;
    @Column(name = "num2fprm")
    private Float num2fprm;
    @Column(name = "num2fmodin")
    private Integer num2fmodin;
    @Column(name = "num2fprmin")
    private Integer num2fprmin;
    @Column(name = "num3imod")
    private Float num3imod;
    @Column(name = "num3fmod")
    private Float num3fmod;
    @Column(name = "num3cprm")
    private Float num3cprm;
    @Column(name = "num3iprm")
    private Float num3iprm;
    @Column(name = "num3fprm")
    private Float num3fprm;
    @Column(name = "num3fmodin")
    private Integer num3fmodin;
    @Column(name = "num3fprmin")
    private Integer num3fprmin;
    @Column(name = "num4imod")
    private Float num4imod;
    @Column(name = "num4fmod")
    private Float num4fmod;
    @Column(name = "num4cprm")
    private Float num4cprm;
    @Column(name = "num4iprm")
    private Float num4iprm;
    @Column(name = "num4fprm")
    private Float num4fprm;
    @Column(name = "num4fmodin")
    private Integer num4fmodin;
    @Column(name = "num4fprmin")
    private Integer num4fprmin;
    @Column(name = "num5imod")
    private Float num5imod;
    @Column(name = "num5fmod")
    private Float num5fmod;
    @Column(name = "num5cprm")
    private Float num5cprm;
    @Column(name = "num5iprm")
    private Float num5iprm;
    @Column(name = "num5fprm")
    private Float num5fprm;
    @Column(name = "num5fmodin")
    private Integer num5fmodin;
    @Column(name = "num5fprmin")
    private Integer num5fprmin;
    // The optional groups carry long prefixes, so their column names reach 26 characters, as in
    // optionalsurchargeprmfprmin. Any database limit on name length has to allow that.
    @Column(name = "optionalabprmimod")
    private Float optionalabprmimod;
    @Column(name = "optionalabprmfmod")
    private Float optionalabprmfmod;
    @Column(name = "optionalabprmcprm")
    private Float optionalabprmcprm;
    @Column(name = "optionalabprmiprm")
    private Float optionalabprmiprm;
    @Column(name = "optionalabprmfprm")
    private Float optionalabprmfprm;
    @Column(name = "optionalabprmfmodin")
    private Integer optionalabprmfmodin;
    @Column(name = "optionalabprmfprmin")
    private Integer optionalabprmfprmin;
    // optionalendorseprm and optionalsurchargeprm follow optionalabprm with the same seven
    // suffixes.
    @Column(name = "optionalendorseprmimod")
    private Float optionalendorseprmimod;
    @Column(name = "optionalendorseprmfmod")
    private Float optionalendorseprmfmod;
    @Column(name = "optionalendorseprmcprm")
    private Float optionalendorseprmcprm;
    @Column(name = "optionalendorseprmiprm")
    private Float optionalendorseprmiprm;
    @Column(name = "optionalendorseprmfprm")
    private Float optionalendorseprmfprm;
    @Column(name = "optionalendorseprmfmodin")
    private Integer optionalendorseprmfmodin;
    @Column(name = "optionalendorseprmfprmin")
    private Integer optionalendorseprmfprmin;
    @Column(name = "optionalsurchargeprmimod")
    private Float optionalsurchargeprmimod;
    @Column(name = "optionalsurchargeprmfmod")
    private Float optionalsurchargeprmfmod;
    @Column(name = "optionalsurchargeprmcprm")
    private Float optionalsurchargeprmcprm;
    @Column(name = "optionalsurchargeprmiprm")
    private Float optionalsurchargeprmiprm;
    @Column(name = "optionalsurchargeprmfprm")
    private Float optionalsurchargeprmfprm;
    @Column(name = "optionalsurchargeprmfmodin")
    private Integer optionalsurchargeprmfmodin;
    @Column(name = "optionalsurchargeprmfprmin")
    private Integer optionalsurchargeprmfprmin;
    // abx sits between optionalsurchargeprm and optionaldiscountprm and has all seven columns.
    @Column(name = "abximod")
    private Float abximod;
    @Column(name = "abxfmod")
    private Float abxfmod;
    @Column(name = "abxcprm")
    private Float abxcprm;
    @Column(name = "abxiprm")
    private Float abxiprm;
    @Column(name = "abxfprm")
    private Float abxfprm;
    @Column(name = "abxfmodin")
    private Integer abxfmodin;
    @Column(name = "abxfprmin")
    private Integer abxfprmin;
    // optionaldiscountprm is the last seven-column group; after it the groups lose their Integer
    // columns.
    @Column(name = "optionaldiscountprmimod")
    private Float optionaldiscountprmimod;
    @Column(name = "optionaldiscountprmfmod")
    private Float optionaldiscountprmfmod;
    @Column(name = "optionaldiscountprmcprm")
    private Float optionaldiscountprmcprm;
    @Column(name = "optionaldiscountprmiprm")
    private Float optionaldiscountprmiprm;
    @Column(name = "optionaldiscountprmfprm")
    private Float optionaldiscountprmfprm;
    @Column(name = "optionaldiscountprmfmodin")
    private Integer optionaldiscountprmfmodin;
    @Column(name = "optionaldiscountprmfprmin")
    private Integer optionaldiscountprmfprmin;
    // av and tt keep the five Float columns of a group but have no fmodin or fprmin Integer
    // partners.
    @Column(name = "avimod")
    private Float avimod;
    @Column(name = "avfmod")
    private Float avfmod;
    @Column(name = "avcprm")
    private Float avcprm;
    @Column(name = "aviprm")
    private Float aviprm;
    @Column(name = "avfprm")
    private Float avfprm;
    // tt repeats av's five Float suffixes: ttimod, ttfmod, ttcprm, ttiprm and ttfprm.
    @Column(name = "ttimod")
    private Float ttimod;
    @Column(name = "ttfmod")
    private Float ttfmod;
    @Column(name = "ttcprm")
    private Float ttcprm;
    @Column(name = "ttiprm")
    private Float ttiprm;
    @Column(name = "ttfprm")
    private Float ttfprm;
    // av2 has only imod and fmod columns, and tt2 only imod, so names such as av2cprm or tt2fmod
    // match nothing here.
    @Column(name = "av2imod")
    private Float av2imod;
    @Column(name = "av2fmod")
    private Float av2fmod;
    @Column(name = "tt2imod")
    private Float tt2imod;

    // JPA needs this public no-argument constructor to create instances when loading rows; every
    // field starts null.
    public Exposure() {
    }

    // Null on a new exposure until its row has been inserted. There is no setter, so callers
    // cannot choose the key.
    public Integer getNumber() {
        return number;
    }

    // Returns the boxed value as stored, or null when the column is null. Comparing two Integer
    // results with == compares references, so equals is the reliable test.
    public Integer getClient() {
        return client;
    }

    // Changing client or polnum on a managed exposure moves it to another pair: after a flush,
    // Exposure.polnum finds it under the new values, not the old ones.
    public void setClient(Integer client) {
        this.client = client;
    }

    public Integer getPolnum() {
        return polnum;
    }

    public void setPolnum(Integer polnum) {
        this.polnum = polnum;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getUsers() {
        return users;
    }

    public void setUsers(Integer users) {
        this.users = users;
    }

    public String getUsersgroup() {
        return usersgroup;
    }

    public void setUsersgroup(String usersgroup) {
        this.usersgroup = usersgroup;
    }

    public String getPolicynumber() {
        return policynumber;
    }

    public void setPolicynumber(String policynumber) {
        this.policynumber = policynumber;
    }

    public Integer getPeriods() {
        return periods;
    }

    public void setPeriods(Integer periods) {
        this.periods = periods;
    }

    public Integer getFirstuse() {
        return firstuse;
    }

    public void setFirstuse(Integer firstuse) {
        this.firstuse = firstuse;
    }

    public Integer getLimitall() {
        return limitall;
    }

    public void setLimitall(Integer limitall) {
        this.limitall = limitall;
    }

    // Returns the stored Date object itself, not a copy, so calling setTime on the result changes
    // this entity's value.
    public Date getDateVal() {
        return dateVal;
    }

    // Keeps the caller's Date reference, so later changes the caller makes to that object also
    // change this entity.
    public void setDateVal(Date dateVal) {
        this.dateVal = dateVal;
    }

    // Returns null when no commission is stored. An expression such as getCommission() * 100
    // unboxes first and throws NullPointerException on null.
    public Float getCommission() {
        return commission;
    }

    // Takes a Float, so setCommission(0.15) does not compile because 0.15 is a double; write 0.15f
    // instead. Passing null clears the column.
    public void setCommission(Float commission) {
        this.commission = commission;
    }

    public Float getUnits() {
        return units;
    }

    // A Float cannot hold every integer above 16777216 exactly: setUnits(16777217f) stores
    // 16777216.
    public void setUnits(Float units) {
        this.units = units;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getClientname() {
        return clientname;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }

    public String getUnderwriter() {
        return underwriter;
    }

    public void setUnderwriter(String underwriter) {
        this.underwriter = underwriter;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getPdata1() {
        return pdata1;
    }

    public void setPdata1(String pdata1) {
        this.pdata1 = pdata1;
    }

    public String getPdata2() {
        return pdata2;
    }

    public void setPdata2(String pdata2) {
        this.pdata2 = pdata2;
    }

    // Like every Float getter here, this returns null for an empty column. An expression such as
    // getCell01() + getCell02() unboxes both and throws NullPointerException if either is null.
    public Float getCell01() {
        return cell01;
    }

    public void setCell01(Float cell01) {
        this.cell01 = cell01;
    }

    public Float getCell02() {
        return cell02;
    }

    public void setCell02(Float cell02) {
        this.cell02 = cell02;
    }

    public Float getCell03() {
        return cell03;
    }

    public void setCell03(Float cell03) {
        this.cell03 = cell03;
    }

    public Float getCell04() {
        return cell04;
    }

    public void setCell04(Float cell04) {
        this.cell04 = cell04;
    }

    public Float getCell05() {
        return cell05;
    }

    public void setCell05(Float cell05) {
        this.cell05 = cell05;
    }

    public Float getCell06() {
        return cell06;
    }

    public void setCell06(Float cell06) {
        this.cell06 = cell06;
    }

    // getCell07 is the last single-digit cell; there is no getCell07in.
    public Float getCell07() {
        return cell07;
    }

    public void setCell07(Float cell07) {
        this.cell07 = cell07;
    }

    // Accessors follow the JavaBeans form, capitalising only the first letter of the field, so
    // cell11 is read by getCell11 and cell11in by getCell11in.
    public Float getCell11() {
        return cell11;
    }

    public void setCell11(Float cell11) {
        this.cell11 = cell11;
    }

    public Float getCell12() {
        return cell12;
    }

    public void setCell12(Float cell12) {
        this.cell12 = cell12;
    }

    public Float getCell13() {
        return cell13;
    }

    public void setCell13(Float cell13) {
        this.cell13 = cell13;
    }

    public Float getCell14() {
        return cell14;
    }

    public void setCell14(Float cell14) {
        this.cell14 = cell14;
    }

    public Float getCell15() {
        return cell15;
    }

    public void setCell15(Float cell15) {
        this.cell15 = cell15;
    }

    public Float getCell16() {
        return cell16;
    }

    public void setCell16(Float cell16) {
        this.cell16 = cell16;
    }

    public Float getCell21() {
        return cell21;
    }

    public void setCell21(Float cell21) {
        this.cell21 = cell21;
    }

    public Float getCell22() {
        return cell22;
    }

    public void setCell22(Float cell22) {
        this.cell22 = cell22;
    }

    public Float getCell23() {
        return cell23;
    }

    public void setCell23(Float cell23) {
        this.cell23 = cell23;
    }

    public Float getCell24() {
        return cell24;
    }

    public void setCell24(Float cell24) {
        this.cell24 = cell24;
    }

    public Float getCell25() {
        return cell25;
    }

    public void setCell25(Float cell25) {
        this.cell25 = cell25;
    }

    public Float getCell26() {
        return cell26;
    }

    public void setCell26(Float cell26) {
        this.cell26 = cell26;
    }

    public Float getCell31() {
        return cell31;
    }

    public void setCell31(Float cell31) {
        this.cell31 = cell31;
    }

    public Float getCell32() {
        return cell32;
    }

    public void setCell32(Float cell32) {
        this.cell32 = cell32;
    }

    public Float getCell33() {
        return cell33;
    }

    public void setCell33(Float cell33) {
        this.cell33 = cell33;
    }

    public Float getCell34() {
        return cell34;
    }

    public void setCell34(Float cell34) {
        this.cell34 = cell34;
    }

    public Float getCell35() {
        return cell35;
    }

    public void setCell35(Float cell35) {
        this.cell35 = cell35;
    }

    public Float getCell36() {
        return cell36;
    }

    public void setCell36(Float cell36) {
        this.cell36 = cell36;
    }

    public Float getCell41() {
        return cell41;
    }

    public void setCell41(Float cell41) {
        this.cell41 = cell41;
    }

    public Float getCell42() {
        return cell42;
    }

    public void setCell42(Float cell42) {
        this.cell42 = cell42;
    }

    public Float getCell43() {
        return cell43;
    }

    public void setCell43(Float cell43) {
        this.cell43 = cell43;
    }

    public Float getCell44() {
        return cell44;
    }

    public void setCell44(Float cell44) {
        this.cell44 = cell44;
    }

    public Float getCell45() {
        return cell45;
    }

    public void setCell45(Float cell45) {
        this.cell45 = cell45;
    }

    public Float getCell46() {
        return cell46;
    }

    public void setCell46(Float cell46) {
        this.cell46 = cell46;
    }

    // The cell51 to cell56 accessors complete the cells whose first digit is 5; cell57 does not
    // exist.
    public Float getCell51() {
        return cell51;
    }

    public void setCell51(Float cell51) {
        this.cell51 = cell51;
    }

    public Float getCell52() {
        return cell52;
    }

    public void setCell52(Float cell52) {
        this.cell52 = cell52;
    }

    public Float getCell53() {
        return cell53;
    }

    public void setCell53(Float cell53) {
        this.cell53 = cell53;
    }

    public Float getCell54() {
        return cell54;
    }

    public void setCell54(Float cell54) {
        this.cell54 = cell54;
    }

    public Float getCell55() {
        return cell55;
    }

    public void setCell55(Float cell55) {
        this.cell55 = cell55;
    }

    public Float getCell56() {
        return cell56;
    }

    // setCell56 is the last Float cell setter; its Integer partner setCell56in follows with the
    // other in accessors.
    public void setCell56(Float cell56) {
        this.cell56 = cell56;
    }

    // Returns an Integer while its partner getCell11 returns a Float, so adding the two unboxes
    // both and gives a float result.
    public Integer getCell11in() {
        return cell11in;
    }

    // An int literal autoboxes here, so setCell11in(3) compiles. setCell11(3) does not compile,
    // because an int is not widened and then boxed to Float in a method call.
    public void setCell11in(Integer cell11in) {
        this.cell11in = cell11in;
    }

    public Integer getCell12in() {
        return cell12in;
    }

    public void setCell12in(Integer cell12in) {
        this.cell12in = cell12in;
    }

    public Integer getCell13in() {
        return cell13in;
    }

    public void setCell13in(Integer cell13in) {
        this.cell13in = cell13in;
    }

    public Integer getCell14in() {
        return cell14in;
    }

    public void setCell14in(Integer cell14in) {
        this.cell14in = cell14in;
    }

    public Integer getCell15in() {
        return cell15in;
    }

    public void setCell15in(Integer cell15in) {
        this.cell15in = cell15in;
    }

    public Integer getCell16in() {
        return cell16in;
    }

    public void setCell16in(Integer cell16in) {
        this.cell16in = cell16in;
    }

    public Integer getCell21in() {
        return cell21in;
    }

    public void setCell21in(Integer cell21in) {
        this.cell21in = cell21in;
    }

    public Integer getCell22in() {
        return cell22in;
    }

    public void setCell22in(Integer cell22in) {
        this.cell22in = cell22in;
    }

    public Integer getCell23in() {
        return cell23in;
    }

    public void setCell23in(Integer cell23in) {
        this.cell23in = cell23in;
    }

    public Integer getCell24in() {
        return cell24in;
    }

    public void setCell24in(Integer cell24in) {
        this.cell24in = cell24in;
    }

    public Integer getCell25in() {
        return cell25in;
    }

    public void setCell25in(Integer cell25in) {
        this.cell25in = cell25in;
    }

    public Integer getCell26in() {
        return cell26in;
    }

    public void setCell26in(Integer cell26in) {
        this.cell26in = cell26in;
    }

    public Integer getCell31in() {
        return cell31in;
    }

    public void setCell31in(Integer cell31in) {
        this.cell31in = cell31in;
    }

    public Integer getCell32in() {
        return cell32in;
    }

    public void setCell32in(Integer cell32in) {
        this.cell32in = cell32in;
    }

    public Integer getCell33in() {
        return cell33in;
    }

    public void setCell33in(Integer cell33in) {
        this.cell33in = cell33in;
    }

    public Integer getCell34in() {
        return cell34in;
    }

    public void setCell34in(Integer cell34in) {
        this.cell34in = cell34in;
    }

    public Integer getCell35in() {
        return cell35in;
    }

    public void setCell35in(Integer cell35in) {
        this.cell35in = cell35in;
    }

    public Integer getCell36in() {
        return cell36in;
    }

    public void setCell36in(Integer cell36in) {
        this.cell36in = cell36in;
    }

    public Integer getCell41in() {
        return cell41in;
    }

    public void setCell41in(Integer cell41in) {
        this.cell41in = cell41in;
    }

    public Integer getCell42in() {
        return cell42in;
    }

    public void setCell42in(Integer cell42in) {
        this.cell42in = cell42in;
    }

    public Integer getCell43in() {
        return cell43in;
    }

    public void setCell43in(Integer cell43in) {
        this.cell43in = cell43in;
    }

    public Integer getCell44in() {
        return cell44in;
    }

    public void setCell44in(Integer cell44in) {
        this.cell44in = cell44in;
    }

    public Integer getCell45in() {
        return cell45in;
    }

    public void setCell45in(Integer cell45in) {
        this.cell45in = cell45in;
    }

    public Integer getCell46in() {
        return cell46in;
    }

    public void setCell46in(Integer cell46in) {
        this.cell46in = cell46in;
    }

    public Integer getCell51in() {
        return cell51in;
    }

    public void setCell51in(Integer cell51in) {
        this.cell51in = cell51in;
    }

    public Integer getCell52in() {
        return cell52in;
    }

    public void setCell52in(Integer cell52in) {
        this.cell52in = cell52in;
    }

    public Integer getCell53in() {
        return cell53in;
    }

    public void setCell53in(Integer cell53in) {
        this.cell53in = cell53in;
    }

    public Integer getCell54in() {
        return cell54in;
    }

    public void setCell54in(Integer cell54in) {
        this.cell54in = cell54in;
    }

    public Integer getCell55in() {
        return cell55in;
    }

    public void setCell55in(Integer cell55in) {
        this.cell55in = cell55in;
    }

    public Integer getCell56in() {
        return cell56in;
    }

    // Like every setter here, this only assigns the field. On a managed entity the new value is
    // written when the persistence context flushes.
    public void setCell56in(Integer cell56in) {
        this.cell56in = cell56in;
    }

    // Group accessors follow the order of their fields: imod, fmod, cprm, iprm and fprm, then the
    // two Integer in accessors.
    public Float getTpimod() {
        return tpimod;
    }

    // Nothing is rejected: negative values, zero, NaN, infinity and null are all stored as given.
    public void setTpimod(Float tpimod) {
        this.tpimod = tpimod;
    }

    public Float getTpfmod() {
        return tpfmod;
    }

    public void setTpfmod(Float tpfmod) {
        this.tpfmod = tpfmod;
    }

    public Float getTpcprm() {
        return tpcprm;
    }

    public void setTpcprm(Float tpcprm) {
        this.tpcprm = tpcprm;
    }

    public Float getTpiprm() {
        return tpiprm;
    }

    public void setTpiprm(Float tpiprm) {
        this.tpiprm = tpiprm;
    }

    public Float getTpfprm() {
        return tpfprm;
    }

    public void setTpfprm(Float tpfprm) {
        this.tpfprm = tpfprm;
    }

    // Returns the Integer partner of tpfmod. The two values are stored independently, and setting
    // one never touches the other.
    public Integer getTpfmodin() {
        return tpfmodin;
    }

    public void setTpfmodin(Integer tpfmodin) {
        this.tpfmodin = tpfmodin;
    }

    public Integer getTpfprmin() {
        return tpfprmin;
    }

    public void setTpfprmin(Integer tpfprmin) {
        this.tpfprmin = tpfprmin;
    }

    // Float.equals treats NaN as equal to NaN and 0.0f as different from -0.0f, so choose between
    // equals and floatValue comparison according to which rule is wanted.
    public Float getSaimod() {
        return saimod;
    }

    public void setSaimod(Float saimod) {
        this.saimod = saimod;
    }

    public Float getSafmod() {
        return safmod;
    }

    public void setSafmod(Float safmod) {
        this.safmod = safmod;
    }

    public Float getSacprm() {
        return sacprm;
    }

    public void setSacprm(Float sacprm) {
        this.sacprm = sacprm;
    }

    public Float getSaiprm() {
        return saiprm;
    }

    public void setSaiprm(Float saiprm) {
        this.saiprm = saiprm;
    }

    public Float getSafprm() {
        return safprm;
    }

    public void setSafprm(Float safprm) {
        this.safprm = safprm;
    }

    public Integer getSafmodin() {
        return safmodin;
    }

    public void setSafmodin(Integer safmodin) {
        this.safmodin = safmodin;
    }

    public Integer getSafprmin() {
        return safprmin;
    }

    public void setSafprmin(Integer safprmin) {
        this.safprmin = safprmin;
    }

    // A null from this getter means the column was never set or was cleared; nothing here
    // substitutes zero.
    public Float getBiimod() {
        return biimod;
    }

    public void setBiimod(Float biimod) {
        this.biimod = biimod;
    }

    public Float getBifmod() {
        return bifmod;
    }

    public void setBifmod(Float bifmod) {
        this.bifmod = bifmod;
    }

    public Float getBicprm() {
        return bicprm;
    }

    public void setBicprm(Float bicprm) {
        this.bicprm = bicprm;
    }

    public Float getBiiprm() {
        return biiprm;
    }

    public void setBiiprm(Float biiprm) {
        this.biiprm = biiprm;
    }

    public Float getBifprm() {
        return bifprm;
    }

    public void setBifprm(Float bifprm) {
        this.bifprm = bifprm;
    }

    public Integer getBifmodin() {
        return bifmodin;
    }

    public void setBifmodin(Integer bifmodin) {
        this.bifmodin = bifmodin;
    }

    public Integer getBifprmin() {
        return bifprmin;
    }

    public void setBifprmin(Integer bifprmin) {
        this.bifprmin = bifprmin;
    }

    public Float getPdimod() {
        return pdimod;
    }

    public void setPdimod(Float pdimod) {
        this.pdimod = pdimod;
    }

    public Float getPdfmod() {
        return pdfmod;
    }

    public void setPdfmod(Float pdfmod) {
        this.pdfmod = pdfmod;
    }

    public Float getPdcprm() {
        return pdcprm;
    }

    public void setPdcprm(Float pdcprm) {
        this.pdcprm = pdcprm;
    }

    public Float getPdiprm() {
        return pdiprm;
    }

    public void setPdiprm(Float pdiprm) {
        this.pdiprm = pdiprm;
    }

    public Float getPdfprm() {
        return pdfprm;
    }

    public void setPdfprm(Float pdfprm) {
        this.pdfprm = pdfprm;
    }

    public Integer getPdfmodin() {
        return pdfmodin;
    }

    public void setPdfmodin(Integer pdfmodin) {
        this.pdfmodin = pdfmodin;
    }

    public Integer getPdfprmin() {
        return pdfprmin;
    }

    public void setPdfprmin(Integer pdfprmin) {
        this.pdfprmin = pdfprmin;
    }

    public Float getDcimod() {
        return dcimod;
    }

    public void setDcimod(Float dcimod) {
        this.dcimod = dcimod;
    }

    public Float getDcfmod() {
        return dcfmod;
    }

    public void setDcfmod(Float dcfmod) {
        this.dcfmod = dcfmod;
    }

    public Float getDccprm() {
        return dccprm;
    }

    public void setDccprm(Float dccprm) {
        this.dccprm = dccprm;
    }

    public Float getDciprm() {
        return dciprm;
    }

    public void setDciprm(Float dciprm) {
        this.dciprm = dciprm;
    }

    public Float getDcfprm() {
        return dcfprm;
    }

    public void setDcfprm(Float dcfprm) {
        this.dcfprm = dcfprm;
    }

    public Integer getDcfmodin() {
        return dcfmodin;
    }

    public void setDcfmodin(Integer dcfmodin) {
        this.dcfmodin = dcfmodin;
    }

    public Integer getDcfprmin() {
        return dcfprmin;
    }

    public void setDcfprmin(Integer dcfprmin) {
        this.dcfprmin = dcfprmin;
    }

    // Accessor names for the ph groups keep every letter after the first lowercase, giving
    // getPhpdimod and getPhbifprmin.
    public Float getPhpdimod() {
        return phpdimod;
    }

    public void setPhpdimod(Float phpdimod) {
        this.phpdimod = phpdimod;
    }

    public Float getPhpdfmod() {
        return phpdfmod;
    }

    public void setPhpdfmod(Float phpdfmod) {
        this.phpdfmod = phpdfmod;
    }

    public Float getPhpdcprm() {
        return phpdcprm;
    }

    public void setPhpdcprm(Float phpdcprm) {
        this.phpdcprm = phpdcprm;
    }

    public Float getPhpdiprm() {
        return phpdiprm;
    }

    public void setPhpdiprm(Float phpdiprm) {
        this.phpdiprm = phpdiprm;
    }

    public Float getPhpdfprm() {
        return phpdfprm;
    }

    public void setPhpdfprm(Float phpdfprm) {
        this.phpdfprm = phpdfprm;
    }

    public Integer getPhpdfmodin() {
        return phpdfmodin;
    }

    public void setPhpdfmodin(Integer phpdfmodin) {
        this.phpdfmodin = phpdfmodin;
    }

    public Integer getPhpdfprmin() {
        return phpdfprmin;
    }

    public void setPhpdfprmin(Integer phpdfprmin) {
        this.phpdfprmin = phpdfprmin;
    }

    // getPhbiimod reads phbiimod, not biimod; the bi and phbi groups live in different columns.
    public Float getPhbiimod() {
        return phbiimod;
    }

    public void setPhbiimod(Float phbiimod) {
        this.phbiimod = phbiimod;
    }

    public Float getPhbifmod() {
        return phbifmod;
    }

    public void setPhbifmod(Float phbifmod) {
        this.phbifmod = phbifmod;
    }

    public Float getPhbicprm() {
        return phbicprm;
    }

    public void setPhbicprm(Float phbicprm) {
        this.phbicprm = phbicprm;
    }

    public Float getPhbiiprm() {
        return phbiiprm;
    }

    public void setPhbiiprm(Float phbiiprm) {
        this.phbiiprm = phbiiprm;
    }

    public Float getPhbifprm() {
        return phbifprm;
    }

    public void setPhbifprm(Float phbifprm) {
        this.phbifprm = phbifprm;
    }

    public Integer getPhbifmodin() {
        return phbifmodin;
    }

    public void setPhbifmodin(Integer phbifmodin) {
        this.phbifmodin = phbifmodin;
    }

    public Integer getPhbifprmin() {
        return phbifprmin;
    }

    public void setPhbifprmin(Integer phbifprmin) {
        this.phbifprmin = phbifprmin;
    }

    public Float getClimod() {
        return climod;
    }

    public void setClimod(Float climod) {
        this.climod = climod;
    }

    public Float getClfmod() {
        return clfmod;
    }

    public void setClfmod(Float clfmod) {
        this.clfmod = clfmod;
    }

    public Float getClcprm() {
        return clcprm;
    }

    public void setClcprm(Float clcprm) {
        this.clcprm = clcprm;
    }

    public Float getCliprm() {
        return cliprm;
    }

    public void setCliprm(Float cliprm) {
        this.cliprm = cliprm;
    }

    public Float getClfprm() {
        return clfprm;
    }

    public void setClfprm(Float clfprm) {
        this.clfprm = clfprm;
    }

    public Integer getClfmodin() {
        return clfmodin;
    }

    public void setClfmodin(Integer clfmodin) {
        this.clfmodin = clfmodin;
    }

    public Integer getClfprmin() {
        return clfprmin;
    }

    public void setClfprmin(Integer clfprmin) {
        this.clfprmin = clfprmin;
    }

    public Float getCmimod() {
        return cmimod;
    }

    public void setCmimod(Float cmimod) {
        this.cmimod = cmimod;
    }

    public Float getCmfmod() {
        return cmfmod;
    }

    public void setCmfmod(Float cmfmod) {
        this.cmfmod = cmfmod;
    }

    public Float getCmcprm() {
        return cmcprm;
    }

    public void setCmcprm(Float cmcprm) {
        this.cmcprm = cmcprm;
    }

    public Float getCmiprm() {
        return cmiprm;
    }

    public void setCmiprm(Float cmiprm) {
        this.cmiprm = cmiprm;
    }

    public Float getCmfprm() {
        return cmfprm;
    }

    public void setCmfprm(Float cmfprm) {
        this.cmfprm = cmfprm;
    }

    public Integer getCmfmodin() {
        return cmfmodin;
    }

    public void setCmfmodin(Integer cmfmodin) {
        this.cmfmodin = cmfmodin;
    }

    public Integer getCmfprmin() {
        return cmfprmin;
    }

    public void setCmfprmin(Integer cmfprmin) {
        this.cmfprmin = cmfprmin;
    }

    public Float getApimod() {
        return apimod;
    }

    public void setApimod(Float apimod) {
        this.apimod = apimod;
    }

    public Float getApfmod() {
        return apfmod;
    }

    public void setApfmod(Float apfmod) {
        this.apfmod = apfmod;
    }

    public Float getApcprm() {
        return apcprm;
    }

    public void setApcprm(Float apcprm) {
        this.apcprm = apcprm;
    }

    public Float getApiprm() {
        return apiprm;
    }

    public void setApiprm(Float apiprm) {
        this.apiprm = apiprm;
    }

    public Float getApfprm() {
        return apfprm;
    }

    public void setApfprm(Float apfprm) {
        this.apfprm = apfprm;
    }

    public Integer getApfmodin() {
        return apfmodin;
    }

    public void setApfmodin(Integer apfmodin) {
        this.apfmodin = apfmodin;
    }

    public Integer getApfprmin() {
        return apfprmin;
    }

    public void setApfprmin(Integer apfprmin) {
        this.apfprmin = apfprmin;
    }

    public Float getSpimod() {
        return spimod;
    }

    public void setSpimod(Float spimod) {
        this.spimod = spimod;
    }

    public Float getSpfmod() {
        return spfmod;
    }

    public void setSpfmod(Float spfmod) {
        this.spfmod = spfmod;
    }

    public Float getSpcprm() {
        return spcprm;
    }

    public void setSpcprm(Float spcprm) {
        this.spcprm = spcprm;
    }

    public Float getSpiprm() {
        return spiprm;
    }

    public void setSpiprm(Float spiprm) {
        this.spiprm = spiprm;
    }

    public Float getSpfprm() {
        return spfprm;
    }

    public void setSpfprm(Float spfprm) {
        this.spfprm = spfprm;
    }

    public Integer getSpfmodin() {
        return spfmodin;
    }

    public void setSpfmodin(Integer spfmodin) {
        this.spfmodin = spfmodin;
    }

    public Integer getSpfprmin() {
        return spfprmin;
    }

    public void setSpfprmin(Integer spfprmin) {
        this.spfprmin = spfprmin;
    }

    // getAbimod belongs to the ab group; getAbximod further down belongs to abx.
    public Float getAbimod() {
        return abimod;
    }

    public void setAbimod(Float abimod) {
        this.abimod = abimod;
    }

    public Float getAbfmod() {
        return abfmod;
    }

    public void setAbfmod(Float abfmod) {
        this.abfmod = abfmod;
    }

    public Float getAbcprm() {
        return abcprm;
    }

    public void setAbcprm(Float abcprm) {
        this.abcprm = abcprm;
    }

    public Float getAbiprm() {
        return abiprm;
    }

    public void setAbiprm(Float abiprm) {
        this.abiprm = abiprm;
    }

    public Float getAbfprm() {
        return abfprm;
    }

    public void setAbfprm(Float abfprm) {
        this.abfprm = abfprm;
    }

    public Integer getAbfmodin() {
        return abfmodin;
    }

    public void setAbfmodin(Integer abfmodin) {
        this.abfmodin = abfmodin;
    }

    public Integer getAbfprmin() {
        return abfprmin;
    }

    public void setAbfprmin(Integer abfprmin) {
        this.abfprmin = abfprmin;
    }

    public Float getUaimod() {
        return uaimod;
    }

    public void setUaimod(Float uaimod) {
        this.uaimod = uaimod;
    }

    public Float getUafmod() {
        return uafmod;
    }

    public void setUafmod(Float uafmod) {
        this.uafmod = uafmod;
    }

    public Float getUacprm() {
        return uacprm;
    }

    public void setUacprm(Float uacprm) {
        this.uacprm = uacprm;
    }

    public Float getUaiprm() {
        return uaiprm;
    }

    public void setUaiprm(Float uaiprm) {
        this.uaiprm = uaiprm;
    }

    public Float getUafprm() {
        return uafprm;
    }

    public void setUafprm(Float uafprm) {
        this.uafprm = uafprm;
    }

    public Integer getUafmodin() {
        return uafmodin;
    }

    public void setUafmodin(Integer uafmodin) {
        this.uafmodin = uafmodin;
    }

    public Integer getUafprmin() {
        return uafprmin;
    }

    public void setUafprmin(Integer uafprmin) {
        this.uafprmin = uafprmin;
    }

    public Float getUmimod() {
        return umimod;
    }

    public void setUmimod(Float umimod) {
        this.umimod = umimod;
    }

    public Float getUmfmod() {
        return umfmod;
    }

    public void setUmfmod(Float umfmod) {
        this.umfmod = umfmod;
    }

    public Float getUmcprm() {
        return umcprm;
    }

    public void setUmcprm(Float umcprm) {
        this.umcprm = umcprm;
    }

    public Float getUmiprm() {
        return umiprm;
    }

    public void setUmiprm(Float umiprm) {
        this.umiprm = umiprm;
    }

    public Float getUmfprm() {
        return umfprm;
    }

    public void setUmfprm(Float umfprm) {
        this.umfprm = umfprm;
    }

    public Integer getUmfmodin() {
        return umfmodin;
    }

    public void setUmfmodin(Integer umfmodin) {
        this.umfmodin = umfmodin;
    }

    public Integer getUmfprmin() {
        return umfprmin;
    }

    public void setUmfprmin(Integer umfprmin) {
        this.umfprmin = umfprmin;
    }

    // Accessor names for the numbered groups keep the digit after num, as in getNum1imod through
    // getNum5fprmin.
    public Float getNum1imod() {
        return num1imod;
    }

    public void setNum1imod(Float num1imod) {
        this.num1imod = num1imod;
    }

    public Float getNum1fmod() {
        return num1fmod;
    }

    public void setNum1fmod(Float num1fmod) {
        this.num1fmod = num1fmod;
    }

    public Float getNum1cprm() {
        return num1cprm;
    }

    public void setNum1cprm(Float num1cprm) {
        this.num1cprm = num1cprm;
    }

    public Float getNum1iprm() {
        return num1iprm;
    }

    public void setNum1iprm(Float num1iprm) {
        this.num1iprm = num1iprm;
    }

    public Float getNum1fprm() {
        return num1fprm;
    }

    public void setNum1fprm(Float num1fprm) {
        this.num1fprm = num1fprm;
    }

    public Integer getNum1fmodin() {
        return num1fmodin;
    }

    public void setNum1fmodin(Integer num1fmodin) {
        this.num1fmodin = num1fmodin;
    }

    public Integer getNum1fprmin() {
        return num1fprmin;
    }

    public void setNum1fprmin(Integer num1fprmin) {
        this.num1fprmin = num1fprmin;
    }

    public Float getNum2imod() {
        return num2imod;
    }

    public void setNum2imod(Float num2imod) {
        this.num2imod = num2imod;
    }

    public Float getNum2fmod() {
        return num2fmod;
    }

    public void setNum2fmod(Float num2fmod) {
        this.num2fmod = num2fmod;
    }

    public Float getNum2cprm() {
        return num2cprm;
    }

    public void setNum2cprm(Float num2cprm) {
        this.num2cprm = num2cprm;
    }

    public Float getNum2iprm() {
        return num2iprm;
    }

    public void setNum2iprm(Float num2iprm) {
        this.num2iprm = num2iprm;
    }

    public Float getNum2fprm() {
        return num2fprm;
    }

    public void setNum2fprm(Float num2fprm) {
        this.num2fprm = num2fprm;
    }

    public Integer getNum2fmodin() {
        return num2fmodin;
    }

    public void setNum2fmodin(Integer num2fmodin) {
        this.num2fmodin = num2fmodin;
    }

    public Integer getNum2fprmin() {
        return num2fprmin;
    }

    public void setNum2fprmin(Integer num2fprmin) {
        this.num2fprmin = num2fprmin;
    }

    public Float getNum3imod() {
        return num3imod;
    }

    public void setNum3imod(Float num3imod) {
        this.num3imod = num3imod;
    }

    public Float getNum3fmod() {
        return num3fmod;
    }

    public void setNum3fmod(Float num3fmod) {
        this.num3fmod = num3fmod;
    }

    public Float getNum3cprm() {
        return num3cprm;
    }

    public void setNum3cprm(Float num3cprm) {
        this.num3cprm = num3cprm;
    }

    public Float getNum3iprm() {
        return num3iprm;
    }

    public void setNum3iprm(Float num3iprm) {
        this.num3iprm = num3iprm;
    }

    public Float getNum3fprm() {
        return num3fprm;
    }

    public void setNum3fprm(Float num3fprm) {
        this.num3fprm = num3fprm;
    }

    public Integer getNum3fmodin() {
        return num3fmodin;
    }

    public void setNum3fmodin(Integer num3fmodin) {
        this.num3fmodin = num3fmodin;
    }

    public Integer getNum3fprmin() {
        return num3fprmin;
    }

    public void setNum3fprmin(Integer num3fprmin) {
        this.num3fprmin = num3fprmin;
    }

    public Float getNum4imod() {
        return num4imod;
    }

    public void setNum4imod(Float num4imod) {
        this.num4imod = num4imod;
    }

    public Float getNum4fmod() {
        return num4fmod;
    }

    public void setNum4fmod(Float num4fmod) {
        this.num4fmod = num4fmod;
    }

    public Float getNum4cprm() {
        return num4cprm;
    }

    public void setNum4cprm(Float num4cprm) {
        this.num4cprm = num4cprm;
    }

    public Float getNum4iprm() {
        return num4iprm;
    }

    public void setNum4iprm(Float num4iprm) {
        this.num4iprm = num4iprm;
    }

    public Float getNum4fprm() {
        return num4fprm;
    }

    public void setNum4fprm(Float num4fprm) {
        this.num4fprm = num4fprm;
    }

    public Integer getNum4fmodin() {
        return num4fmodin;
    }

    public void setNum4fmodin(Integer num4fmodin) {
        this.num4fmodin = num4fmodin;
    }

    public Integer getNum4fprmin() {
        return num4fprmin;
    }

    public void setNum4fprmin(Integer num4fprmin) {
        this.num4fprmin = num4fprmin;
    }

    // getNum5imod starts the last numbered group; there is no num6.
    public Float getNum5imod() {
        return num5imod;
    }

    public void setNum5imod(Float num5imod) {
        this.num5imod = num5imod;
    }

    public Float getNum5fmod() {
        return num5fmod;
    }

    public void setNum5fmod(Float num5fmod) {
        this.num5fmod = num5fmod;
    }

    public Float getNum5cprm() {
        return num5cprm;
    }

    public void setNum5cprm(Float num5cprm) {
        this.num5cprm = num5cprm;
    }

    public Float getNum5iprm() {
        return num5iprm;
    }

    public void setNum5iprm(Float num5iprm) {
        this.num5iprm = num5iprm;
    }

    public Float getNum5fprm() {
        return num5fprm;
    }

    public void setNum5fprm(Float num5fprm) {
        this.num5fprm = num5fprm;
    }

    public Integer getNum5fmodin() {
        return num5fmodin;
    }

    public void setNum5fmodin(Integer num5fmodin) {
        this.num5fmodin = num5fmodin;
    }

    public Integer getNum5fprmin() {
        return num5fprmin;
    }

    public void setNum5fprmin(Integer num5fprmin) {
        this.num5fprmin = num5fprmin;
    }

    // The optional groups have the longest accessor names in the class. Their Integer accessors,
    // such as getOptionalabprmfmodin, follow the same in rule as the shorter groups.
    public Float getOptionalabprmimod() {
        return optionalabprmimod;
    }

    public void setOptionalabprmimod(Float optionalabprmimod) {
        this.optionalabprmimod = optionalabprmimod;
    }

    public Float getOptionalabprmfmod() {
        return optionalabprmfmod;
    }

    public void setOptionalabprmfmod(Float optionalabprmfmod) {
        this.optionalabprmfmod = optionalabprmfmod;
    }

    public Float getOptionalabprmcprm() {
        return optionalabprmcprm;
    }

    public void setOptionalabprmcprm(Float optionalabprmcprm) {
        this.optionalabprmcprm = optionalabprmcprm;
    }

    public Float getOptionalabprmiprm() {
        return optionalabprmiprm;
    }

    public void setOptionalabprmiprm(Float optionalabprmiprm) {
        this.optionalabprmiprm = optionalabprmiprm;
    }

    public Float getOptionalabprmfprm() {
        return optionalabprmfprm;
    }

    public void setOptionalabprmfprm(Float optionalabprmfprm) {
        this.optionalabprmfprm = optionalabprmfprm;
    }

    public Integer getOptionalabprmfmodin() {
        return optionalabprmfmodin;
    }

    public void setOptionalabprmfmodin(Integer optionalabprmfmodin) {
        this.optionalabprmfmodin = optionalabprmfmodin;
    }

    public Integer getOptionalabprmfprmin() {
        return optionalabprmfprmin;
    }

    public void setOptionalabprmfprmin(Integer optionalabprmfprmin) {
        this.optionalabprmfprmin = optionalabprmfprmin;
    }

    public Float getOptionalendorseprmimod() {
        return optionalendorseprmimod;
    }

    public void setOptionalendorseprmimod(Float optionalendorseprmimod) {
        this.optionalendorseprmimod = optionalendorseprmimod;
    }

    public Float getOptionalendorseprmfmod() {
        return optionalendorseprmfmod;
    }

    public void setOptionalendorseprmfmod(Float optionalendorseprmfmod) {
        this.optionalendorseprmfmod = optionalendorseprmfmod;
    }

    public Float getOptionalendorseprmcprm() {
        return optionalendorseprmcprm;
    }

    public void setOptionalendorseprmcprm(Float optionalendorseprmcprm) {
        this.optionalendorseprmcprm = optionalendorseprmcprm;
    }

    public Float getOptionalendorseprmiprm() {
        return optionalendorseprmiprm;
    }

    public void setOptionalendorseprmiprm(Float optionalendorseprmiprm) {
        this.optionalendorseprmiprm = optionalendorseprmiprm;
    }

    public Float getOptionalendorseprmfprm() {
        return optionalendorseprmfprm;
    }

    public void setOptionalendorseprmfprm(Float optionalendorseprmfprm) {
        this.optionalendorseprmfprm = optionalendorseprmfprm;
    }

    public Integer getOptionalendorseprmfmodin() {
        return optionalendorseprmfmodin;
    }

    public void setOptionalendorseprmfmodin(Integer optionalendorseprmfmodin) {
        this.optionalendorseprmfmodin = optionalendorseprmfmodin;
    }

    public Integer getOptionalendorseprmfprmin() {
        return optionalendorseprmfprmin;
    }

    public void setOptionalendorseprmfprmin(Integer optionalendorseprmfprmin) {
        this.optionalendorseprmfprmin = optionalendorseprmfprmin;
    }

    public Float getOptionalsurchargeprmimod() {
        return optionalsurchargeprmimod;
    }

    public void setOptionalsurchargeprmimod(Float optionalsurchargeprmimod) {
        this.optionalsurchargeprmimod = optionalsurchargeprmimod;
    }

    public Float getOptionalsurchargeprmfmod() {
        return optionalsurchargeprmfmod;
    }

    public void setOptionalsurchargeprmfmod(Float optionalsurchargeprmfmod) {
        this.optionalsurchargeprmfmod = optionalsurchargeprmfmod;
    }

    public Float getOptionalsurchargeprmcprm() {
        return optionalsurchargeprmcprm;
    }

    public void setOptionalsurchargeprmcprm(Float optionalsurchargeprmcprm) {
        this.optionalsurchargeprmcprm = optionalsurchargeprmcprm;
    }

    public Float getOptionalsurchargeprmiprm() {
        return optionalsurchargeprmiprm;
    }

    public void setOptionalsurchargeprmiprm(Float optionalsurchargeprmiprm) {
        this.optionalsurchargeprmiprm = optionalsurchargeprmiprm;
    }

    public Float getOptionalsurchargeprmfprm() {
        return optionalsurchargeprmfprm;
    }

    public void setOptionalsurchargeprmfprm(Float optionalsurchargeprmfprm) {
        this.optionalsurchargeprmfprm = optionalsurchargeprmfprm;
    }

    public Integer getOptionalsurchargeprmfmodin() {
        return optionalsurchargeprmfmodin;
    }

    public void setOptionalsurchargeprmfmodin(Integer optionalsurchargeprmfmodin) {
        this.optionalsurchargeprmfmodin = optionalsurchargeprmfmodin;
    }

    public Integer getOptionalsurchargeprmfprmin() {
        return optionalsurchargeprmfprmin;
    }

    public void setOptionalsurchargeprmfprmin(Integer optionalsurchargeprmfprmin) {
        this.optionalsurchargeprmfprmin = optionalsurchargeprmfprmin;
    }

    public Float getAbximod() {
        return abximod;
    }

    public void setAbximod(Float abximod) {
        this.abximod = abximod;
    }

    public Float getAbxfmod() {
        return abxfmod;
    }

    public void setAbxfmod(Float abxfmod) {
        this.abxfmod = abxfmod;
    }

    public Float getAbxcprm() {
        return abxcprm;
    }

    public void setAbxcprm(Float abxcprm) {
        this.abxcprm = abxcprm;
    }

    public Float getAbxiprm() {
        return abxiprm;
    }

    public void setAbxiprm(Float abxiprm) {
        this.abxiprm = abxiprm;
    }

    public Float getAbxfprm() {
        return abxfprm;
    }

    public void setAbxfprm(Float abxfprm) {
        this.abxfprm = abxfprm;
    }

    public Integer getAbxfmodin() {
        return abxfmodin;
    }

    public void setAbxfmodin(Integer abxfmodin) {
        this.abxfmodin = abxfmodin;
    }

    public Integer getAbxfprmin() {
        return abxfprmin;
    }

    public void setAbxfprmin(Integer abxfprmin) {
        this.abxfprmin = abxfprmin;
    }

    // These are the last accessors with Integer partners, getOptionaldiscountprmfmodin and
    // getOptionaldiscountprmfprmin.
    public Float getOptionaldiscountprmimod() {
        return optionaldiscountprmimod;
    }

    public void setOptionaldiscountprmimod(Float optionaldiscountprmimod) {
        this.optionaldiscountprmimod = optionaldiscountprmimod;
    }

    public Float getOptionaldiscountprmfmod() {
        return optionaldiscountprmfmod;
    }

    public void setOptionaldiscountprmfmod(Float optionaldiscountprmfmod) {
        this.optionaldiscountprmfmod = optionaldiscountprmfmod;
    }

    public Float getOptionaldiscountprmcprm() {
        return optionaldiscountprmcprm;
    }

    public void setOptionaldiscountprmcprm(Float optionaldiscountprmcprm) {
        this.optionaldiscountprmcprm = optionaldiscountprmcprm;
    }

    public Float getOptionaldiscountprmiprm() {
        return optionaldiscountprmiprm;
    }

    public void setOptionaldiscountprmiprm(Float optionaldiscountprmiprm) {
        this.optionaldiscountprmiprm = optionaldiscountprmiprm;
    }

    public Float getOptionaldiscountprmfprm() {
        return optionaldiscountprmfprm;
    }

    public void setOptionaldiscountprmfprm(Float optionaldiscountprmfprm) {
        this.optionaldiscountprmfprm = optionaldiscountprmfprm;
    }

    public Integer getOptionaldiscountprmfmodin() {
        return optionaldiscountprmfmodin;
    }

    public void setOptionaldiscountprmfmodin(Integer optionaldiscountprmfmodin) {
        this.optionaldiscountprmfmodin = optionaldiscountprmfmodin;
    }

    public Integer getOptionaldiscountprmfprmin() {
        return optionaldiscountprmfprmin;
    }

    // This is the last Integer setter in the class; every setter after it takes a Float.
    public void setOptionaldiscountprmfprmin(Integer optionaldiscountprmfprmin) {
        this.optionaldiscountprmfprmin = optionaldiscountprmfprmin;
    }

    // The av accessors stop at getAvfprm; there is no getAvfmodin or getAvfprmin.
    public Float getAvimod() {
        return avimod;
    }

    public void setAvimod(Float avimod) {
        this.avimod = avimod;
    }

    public Float getAvfmod() {
        return avfmod;
    }

    public void setAvfmod(Float avfmod) {
        this.avfmod = avfmod;
    }

    public Float getAvcprm() {
        return avcprm;
    }

    public void setAvcprm(Float avcprm) {
        this.avcprm = avcprm;
    }

    public Float getAviprm() {
        return aviprm;
    }

    public void setAviprm(Float aviprm) {
        this.aviprm = aviprm;
    }

    public Float getAvfprm() {
        return avfprm;
    }

    public void setAvfprm(Float avfprm) {
        this.avfprm = avfprm;
    }

    // tt matches av, with five Float accessors and no Integer partners.
    public Float getTtimod() {
        return ttimod;
    }

    public void setTtimod(Float ttimod) {
        this.ttimod = ttimod;
    }

    public Float getTtfmod() {
        return ttfmod;
    }

    public void setTtfmod(Float ttfmod) {
        this.ttfmod = ttfmod;
    }

    public Float getTtcprm() {
        return ttcprm;
    }

    public void setTtcprm(Float ttcprm) {
        this.ttcprm = ttcprm;
    }

    public Float getTtiprm() {
        return ttiprm;
    }

    public void setTtiprm(Float ttiprm) {
        this.ttiprm = ttiprm;
    }

    public Float getTtfprm() {
        return ttfprm;
    }

    public void setTtfprm(Float ttfprm) {
        this.ttfprm = ttfprm;
    }

    // The av2 and tt2 accessors close the class: getAv2imod, getAv2fmod and getTt2imod, with no
    // Integer partners.
    public Float getAv2imod() {
        return av2imod;
    }

    public void setAv2imod(Float av2imod) {
        this.av2imod = av2imod;
    }

    public Float getAv2fmod() {
        return av2fmod;
    }

    public void setAv2fmod(Float av2fmod) {
        this.av2fmod = av2fmod;
    }

    public Float getTt2imod() {
        return tt2imod;
    }

    // The last setter; like the others it stores whatever Float it is given, including null,
    // without range checks.
    public void setTt2imod(Float tt2imod) {
        this.tt2imod = tt2imod;
    }
}
