/*
 * Maps the policy table as a JPA entity, one row per record of a policy identified by its client
 * and polnum pair, with many nullable Float amount columns and a second set of f-suffixed ones.
 * Its named queries load a policy's rows in recordnumber order, sum the amount columns over a
 * policy either as one row or per province and vehicle, sum and count units per province and tr
 * bucket, fetch one row by key, and list a client's polnums. Equality rests on the generated
 * number alone.
 */
package demo;

import java.io.Serializable;
import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

// Policy.trailerdiscount: item 3 must be a Long (Review reads it with oli); tr null or 1 = tractor (row 1), else trailer (row 2).
@Entity
@Table(name = "policy")
@NamedQueries({
    // Every query except Policy.findByNumber and Policy.grouppolnum filters on both client and
    // polnum. JPQL SUM over these Float fields yields Double, and a SUM is null when every value
    // in its group is null. Policy.sumsingle has no GROUP BY, so it returns exactly one Object[]
    // of 24 items even when no row matches, all null in that case. Policy.sum returns one Object[]
    // of 18 items per province and vehicle pair, with tt at 14, units at 15, province at 16 and
    // vehicle at 17.
    @NamedQuery(name = "Policy.polnum", query = "SELECT p FROM Policy p WHERE p.client = :client AND p.polnum = :polnum ORDER BY p.recordnumber"),
    @NamedQuery(name = "Policy.sum", query = "SELECT SUM(p.ua), SUM(p.um), SUM(p.bi), SUM(p.pd), SUM(p.dc), SUM(p.sa), SUM(p.tp), SUM(p.ab), SUM(p.cl), SUM(p.cm), SUM(p.sp), SUM(p.ap), SUM(p.phpd), SUM(p.phbi), SUM(p.tt), SUM(p.units), p.province, p.vehicle FROM Policy p WHERE p.client = :client AND p.polnum = :polnum GROUP BY p.province, p.vehicle"),
    @NamedQuery(name = "Policy.sumsingle", query = "SELECT SUM(p.tp), SUM(p.sa), SUM(p.bi), SUM(p.pd), SUM(p.dc), SUM(p.phpd), SUM(p.phbi), SUM(p.cl), SUM(p.cm), SUM(p.ap), SUM(p.sp), SUM(p.ab), SUM(p.ua), SUM(p.um), SUM(p.num1), SUM(p.num2), SUM(p.num3), SUM(p.num4), SUM(p.num5), SUM(p.optionalabprm), SUM(p.optionalendorseprm), SUM(p.optionalsurchargeprm), SUM(p.abx), SUM(p.optionaldiscountprm) FROM Policy p WHERE p.client = :client AND p.polnum = :polnum"),
    @NamedQuery(name = "Policy.polnum.sumunits", query = "SELECT SUM(p.units) FROM Policy p WHERE p.client = :client AND p.polnum = :polnum"),
    @NamedQuery(name = "Policy.trailerdiscount", query = "SELECT SUM(p.units), COUNT(p), p.province, CASE WHEN p.tr IS NULL OR p.tr = 1 THEN 1L ELSE 2L END FROM Policy p WHERE p.client = :client AND p.polnum = :polnum AND p.province BETWEEN 1 AND 8 GROUP BY p.province, CASE WHEN p.tr IS NULL OR p.tr = 1 THEN 1L ELSE 2L END"),
    @NamedQuery(name = "Policy.findByNumber", query = "SELECT p FROM Policy p WHERE p.number = :number"),
    @NamedQuery(name = "Policy.grouppolnum", query = "SELECT p.polnum FROM Policy p WHERE p.client = :client GROUP BY p.polnum")
})
public class Policy implements Serializable {

    private static final long serialVersionUID = 1L;
    // Primary key filled by the database identity column on insert; Policy.findByNumber uses it
    // and so returns at most one row.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "number")
    private Integer number;
    // Every named query except Policy.findByNumber filters on client, and a row whose client is
    // null matches none of them, since equality with null is never true.
    @Column(name = "client")
    private Integer client;
    // Policy.grouppolnum returns each distinct polnum of a client once, as Integer, in no
    // guaranteed order because it has no ORDER BY; a null polnum would come back as a single null
    // entry.
    @Column(name = "polnum")
    private Integer polnum;
    // Plain column: without @Version the provider does not use it for optimistic locking, and no
    // named query reads it.
    @Column(name = "version")
    private Integer version;
    @Column(name = "users")
    private Integer users;
    @Column(name = "usersgroup")
    private String usersgroup;
    // A text column, separate from the Integer polnum that the queries key on.
    @Column(name = "policynumber")
    private String policynumber;
    @Column(name = "description")
    private String description;
    // Sort key of Policy.polnum. Rows with equal recordnumber come back in no defined order among
    // themselves, and where nulls sort depends on the database.
    @Column(name = "recordnumber")
    private Integer recordnumber;
    // Grouping key in Policy.sum and Policy.trailerdiscount. Policy.trailerdiscount keeps only
    // values 1 to 8 inclusive, so a row with province 0, 9 or null adds nothing to its counts or
    // unit sums. Policy.sum still includes such a row, with null provinces forming their own
    // group.
    @Column(name = "province")
    private Integer province;
    // Second grouping key of Policy.sum: two rows with the same province but vehicle 1 and 2 give
    // two result arrays.
    @Column(name = "vehicle")
    private Integer vehicle;
    @Column(name = "br")
    private Integer br;
    // Example for Policy.trailerdiscount: three rows in province 2 with tr null, 1 and 0 and units
    // 1, 2 and 3 give [3.0, 2, 2, 1] for the first two rows and [3.0, 1, 2, 2] for the last, with
    // the SUM as Double and the COUNT as Long.
    @Column(name = "tr")
    private Integer tr;
    // The cov columns, br, ll, ll1 and the text columns appear in no named query; they are stored
    // and read back per row.
    @Column(name = "covab")
    private Integer covab;
    @Column(name = "covma")
    private Integer covma;
    @Column(name = "covcl")
    private Integer covcl;
    @Column(name = "covcm")
    private Integer covcm;
    @Column(name = "covap")
    private Integer covap;
    @Column(name = "covsp")
    private Integer covsp;
    @Column(name = "ll")
    private Integer ll;
    @Column(name = "ll1")
    private Integer ll1;
    @Column(name = "optionaldiscounttext")
    private String optionaldiscounttext;
    @Column(name = "optionalendorsetext")
    private String optionalendorsetext;
    @Column(name = "text1")
    private String text1;
    @Column(name = "text2")
    private String text2;
    // Read by three queries: summed per province and vehicle in Policy.sum, over the whole policy
    // in Policy.polnum.sumunits, and per province and tr bucket in Policy.trailerdiscount.
    // Policy.polnum.sumunits returns a single Double that is null when no row matches or every
    // units value is null, so callers must check for null before unboxing.
    @Column(name = "units")
    private Float units;
    // Summed only in Policy.sum, as item 14.
    @Column(name = "tt")
    private Float tt;
    // av, ttf, avf, av2f and tt2f appear in no named query.
    @Column(name = "av")
    private Float av;
    @Column(name = "ttf")
    private Float ttf;
    @Column(name = "avf")
    private Float avf;
    @Column(name = "av2f")
    private Float av2f;
    @Column(name = "tt2f")
    private Float tt2f;
    // Policy.sumsingle sums every Float field from tp to optionaldiscountprm in declaration order,
    // so its item k is the k-th of those fields. Policy.sum uses a different order that starts ua,
    // um, bi, so the same index names different columns in the two results: item 0 is tp in one
    // and ua in the other.
    @Column(name = "tp")
    private Float tp;
    @Column(name = "sa")
    private Float sa;
    @Column(name = "bi")
    private Float bi;
    @Column(name = "pd")
    private Float pd;
    @Column(name = "dc")
    private Float dc;
    // phpd and phbi are in both sums: items 12 and 13 of Policy.sum, and items 5 and 6 of
    // Policy.sumsingle.
    @Column(name = "phpd")
    private Float phpd;
    @Column(name = "phbi")
    private Float phbi;
    @Column(name = "cl")
    private Float cl;
    @Column(name = "cm")
    private Float cm;
    @Column(name = "ap")
    private Float ap;
    @Column(name = "sp")
    private Float sp;
    @Column(name = "ab")
    private Float ab;
    @Column(name = "ua")
    private Float ua;
    // um is item 1 of Policy.sum and item 13 of Policy.sumsingle.
    @Column(name = "um")
    private Float um;
    // num1 to num5 and the optional prm and abx columns below are summed only by Policy.sumsingle,
    // as items 14 to 23; Policy.sum leaves them out.
    @Column(name = "num1")
    private Float num1;
    @Column(name = "num2")
    private Float num2;
    @Column(name = "num3")
    private Float num3;
    @Column(name = "num4")
    private Float num4;
    @Column(name = "num5")
    private Float num5;
    @Column(name = "optionalabprm")
    private Float optionalabprm;
    @Column(name = "optionalendorseprm")
    private Float optionalendorseprm;
    @Column(name = "optionalsurchargeprm")
    private Float optionalsurchargeprm;
    @Column(name = "abx")
    private Float abx;
    @Column(name = "optionaldiscountprm")
    private Float optionaldiscountprm;
    // The f-suffixed columns from tpf to optionaldiscountprmf match tp through optionaldiscountprm
    // one for one in name and order; no named query sums or filters them.
    @Column(name = "tpf")
    private Float tpf;
    @Column(name = "saf")
    private Float saf;
    @Column(name = "bif")
    private Float bif;
    @Column(name = "pdf")
    private Float pdf;
    @Column(name = "dcf")
    private Float dcf;
    @Column(name = "phpdf")
    private Float phpdf;
    @Column(name = "phbif")
    private Float phbif;
    @Column(name = "clf")
    private Float clf;
    @Column(name = "cmf")
    private Float cmf;
    @Column(name = "apf")
    private Float apf;
    @Column(name = "spf")
    private Float spf;
    @Column(name = "abf")
    private Float abf;
    @Column(name = "uaf")
    private Float uaf;
    @Column(name = "umf")
    private Float umf;
    @Column(name = "num1f")
    private Float num1f;
    @Column(name = "num2f")
    private Float num2f;
    @Column(name = "num3f")
    private Float num3f;
    @Column(name = "num4f")
    private Float num4f;
    @Column(name = "num5f")
    private Float num5f;
    @Column(name = "optionalabprmf")
    private Float optionalabprmf;
    @Column(name = "optionalendorseprmf")
    private Float optionalendorseprmf;
    @Column(name = "optionalsurchargeprmf")
    private Float optionalsurchargeprmf;
    @Column(name = "abxf")
    private Float abxf;
    @Column(name = "optionaldiscountprmf")
    private Float optionaldiscountprmf;

    // JPA needs this no-argument constructor to build the rows it loads; all fields start null,
    // including number.
    public Policy() {
    }

    // There is no setNumber, so application code cannot assign the key; it is null until the
    // provider fills it in after the insert.
    public Integer getNumber() {
        return number;
    }

    public Integer getClient() {
        return client;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getRecordnumber() {
        return recordnumber;
    }

    public void setRecordnumber(Integer recordnumber) {
        this.recordnumber = recordnumber;
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public Integer getVehicle() {
        return vehicle;
    }

    public void setVehicle(Integer vehicle) {
        this.vehicle = vehicle;
    }

    public Integer getBr() {
        return br;
    }

    public void setBr(Integer br) {
        this.br = br;
    }

    public Integer getTr() {
        return tr;
    }

    public void setTr(Integer tr) {
        this.tr = tr;
    }

    public Integer getCovab() {
        return covab;
    }

    public void setCovab(Integer covab) {
        this.covab = covab;
    }

    public Integer getCovma() {
        return covma;
    }

    public void setCovma(Integer covma) {
        this.covma = covma;
    }

    public Integer getCovcl() {
        return covcl;
    }

    public void setCovcl(Integer covcl) {
        this.covcl = covcl;
    }

    public Integer getCovcm() {
        return covcm;
    }

    public void setCovcm(Integer covcm) {
        this.covcm = covcm;
    }

    public Integer getCovap() {
        return covap;
    }

    public void setCovap(Integer covap) {
        this.covap = covap;
    }

    public Integer getCovsp() {
        return covsp;
    }

    public void setCovsp(Integer covsp) {
        this.covsp = covsp;
    }

    public Integer getLl() {
        return ll;
    }

    public void setLl(Integer ll) {
        this.ll = ll;
    }

    public Integer getLl1() {
        return ll1;
    }

    public void setLl1(Integer ll1) {
        this.ll1 = ll1;
    }

    public String getOptionaldiscounttext() {
        return optionaldiscounttext;
    }

    public void setOptionaldiscounttext(String optionaldiscounttext) {
        this.optionaldiscounttext = optionaldiscounttext;
    }

    public String getOptionalendorsetext() {
        return optionalendorsetext;
    }

    public void setOptionalendorsetext(String optionalendorsetext) {
        this.optionalendorsetext = optionalendorsetext;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public Float getUnits() {
        return units;
    }

    public void setUnits(Float units) {
        this.units = units;
    }

    public Float getTt() {
        return tt;
    }

    public void setTt(Float tt) {
        this.tt = tt;
    }

    public Float getAv() {
        return av;
    }

    public void setAv(Float av) {
        this.av = av;
    }

    public Float getTtf() {
        return ttf;
    }

    public void setTtf(Float ttf) {
        this.ttf = ttf;
    }

    public Float getAvf() {
        return avf;
    }

    public void setAvf(Float avf) {
        this.avf = avf;
    }

    public Float getAv2f() {
        return av2f;
    }

    public void setAv2f(Float av2f) {
        this.av2f = av2f;
    }

    public Float getTt2f() {
        return tt2f;
    }

    public void setTt2f(Float tt2f) {
        this.tt2f = tt2f;
    }

    public Float getTp() {
        return tp;
    }

    public void setTp(Float tp) {
        this.tp = tp;
    }

    public Float getSa() {
        return sa;
    }

    public void setSa(Float sa) {
        this.sa = sa;
    }

    public Float getBi() {
        return bi;
    }

    public void setBi(Float bi) {
        this.bi = bi;
    }

    public Float getPd() {
        return pd;
    }

    public void setPd(Float pd) {
        this.pd = pd;
    }

    public Float getDc() {
        return dc;
    }

    public void setDc(Float dc) {
        this.dc = dc;
    }

    public Float getPhpd() {
        return phpd;
    }

    public void setPhpd(Float phpd) {
        this.phpd = phpd;
    }

    public Float getPhbi() {
        return phbi;
    }

    public void setPhbi(Float phbi) {
        this.phbi = phbi;
    }

    public Float getCl() {
        return cl;
    }

    public void setCl(Float cl) {
        this.cl = cl;
    }

    public Float getCm() {
        return cm;
    }

    public void setCm(Float cm) {
        this.cm = cm;
    }

    public Float getAp() {
        return ap;
    }

    public void setAp(Float ap) {
        this.ap = ap;
    }

    public Float getSp() {
        return sp;
    }

    public void setSp(Float sp) {
        this.sp = sp;
    }

    public Float getAb() {
        return ab;
    }

    public void setAb(Float ab) {
        this.ab = ab;
    }

    public Float getUa() {
        return ua;
    }

    public void setUa(Float ua) {
        this.ua = ua;
    }

    public Float getUm() {
        return um;
    }

    public void setUm(Float um) {
        this.um = um;
    }

    public Float getNum1() {
        return num1;
    }

    public void setNum1(Float num1) {
        this.num1 = num1;
    }

    public Float getNum2() {
        return num2;
    }

    public void setNum2(Float num2) {
        this.num2 = num2;
    }

    public Float getNum3() {
        return num3;
    }

    public void setNum3(Float num3) {
        this.num3 = num3;
    }

    public Float getNum4() {
        return num4;
    }

    public void setNum4(Float num4) {
        this.num4 = num4;
    }

    public Float getNum5() {
        return num5;
    }

    public void setNum5(Float num5) {
        this.num5 = num5;
    }

    public Float getOptionalabprm() {
        return optionalabprm;
    }

    public void setOptionalabprm(Float optionalabprm) {
        this.optionalabprm = optionalabprm;
    }

    public Float getOptionalendorseprm() {
        return optionalendorseprm;
    }

    public void setOptionalendorseprm(Float optionalendorseprm) {
        this.optionalendorseprm = optionalendorseprm;
    }

    public Float getOptionalsurchargeprm() {
        return optionalsurchargeprm;
    }

    public void setOptionalsurchargeprm(Float optionalsurchargeprm) {
        this.optionalsurchargeprm = optionalsurchargeprm;
    }

    public Float getAbx() {
        return abx;
    }

    public void setAbx(Float abx) {
        this.abx = abx;
    }

    public Float getOptionaldiscountprm() {
        return optionaldiscountprm;
    }

    public void setOptionaldiscountprm(Float optionaldiscountprm) {
        this.optionaldiscountprm = optionaldiscountprm;
    }

    public Float getTpf() {
        return tpf;
    }

    public void setTpf(Float tpf) {
        this.tpf = tpf;
    }

    public Float getSaf() {
        return saf;
    }

    public void setSaf(Float saf) {
        this.saf = saf;
    }

    public Float getBif() {
        return bif;
    }

    public void setBif(Float bif) {
        this.bif = bif;
    }

    public Float getPdf() {
        return pdf;
    }

    public void setPdf(Float pdf) {
        this.pdf = pdf;
    }

    public Float getDcf() {
        return dcf;
    }

    public void setDcf(Float dcf) {
        this.dcf = dcf;
    }

    public Float getPhpdf() {
        return phpdf;
    }

    public void setPhpdf(Float phpdf) {
        this.phpdf = phpdf;
    }

    public Float getPhbif() {
        return phbif;
    }

    public void setPhbif(Float phbif) {
        this.phbif = phbif;
    }

    public Float getClf() {
        return clf;
    }

    public void setClf(Float clf) {
        this.clf = clf;
    }

    public Float getCmf() {
        return cmf;
    }

    public void setCmf(Float cmf) {
        this.cmf = cmf;
    }

    public Float getApf() {
        return apf;
    }

    public void setApf(Float apf) {
        this.apf = apf;
    }

    public Float getSpf() {
        return spf;
    }

    public void setSpf(Float spf) {
        this.spf = spf;
    }

    public Float getAbf() {
        return abf;
    }

    public void setAbf(Float abf) {
        this.abf = abf;
    }

    public Float getUaf() {
        return uaf;
    }

    public void setUaf(Float uaf) {
        this.uaf = uaf;
    }

    public Float getUmf() {
        return umf;
    }

    public void setUmf(Float umf) {
        this.umf = umf;
    }

    public Float getNum1f() {
        return num1f;
    }

    public void setNum1f(Float num1f) {
        this.num1f = num1f;
    }

    public Float getNum2f() {
        return num2f;
    }

    public void setNum2f(Float num2f) {
        this.num2f = num2f;
    }

    public Float getNum3f() {
        return num3f;
    }

    public void setNum3f(Float num3f) {
        this.num3f = num3f;
    }

    public Float getNum4f() {
        return num4f;
    }

    public void setNum4f(Float num4f) {
        this.num4f = num4f;
    }

    public Float getNum5f() {
        return num5f;
    }

    public void setNum5f(Float num5f) {
        this.num5f = num5f;
    }

    public Float getOptionalabprmf() {
        return optionalabprmf;
    }

    public void setOptionalabprmf(Float optionalabprmf) {
        this.optionalabprmf = optionalabprmf;
    }

    public Float getOptionalendorseprmf() {
        return optionalendorseprmf;
    }

    public void setOptionalendorseprmf(Float optionalendorseprmf) {
        this.optionalendorseprmf = optionalendorseprmf;
    }

    public Float getOptionalsurchargeprmf() {
        return optionalsurchargeprmf;
    }

    public void setOptionalsurchargeprmf(Float optionalsurchargeprmf) {
        this.optionalsurchargeprmf = optionalsurchargeprmf;
    }

    public Float getAbxf() {
        return abxf;
    }

    public void setAbxf(Float abxf) {
        this.abxf = abxf;
    }

    public Float getOptionaldiscountprmf() {
        return optionaldiscountprmf;
    }

    public void setOptionaldiscountprmf(Float optionaldiscountprmf) {
        this.optionaldiscountprmf = optionaldiscountprmf;
    }

    // The hash is 0 while number is null and the number's int value afterwards, for example 42 for
    // number 42. It therefore changes when the row is first inserted, so a hash-based collection
    // should not hold a Policy across that step.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (number != null ? number.hashCode() : 0);
        return hash;
    }

    // Compares number only: two rows with the same number are equal whatever their other fields
    // hold, and two instances that both have a null number are also equal. null or any non-Policy
    // object gives false, while subclass instances pass the instanceof test.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Policy)) {
            return false;
        }
        Policy other = (Policy) object;
        // Returns false when exactly one side is null, or when both are set and differ: 5 against
        // 5 passes, while null against 5 and 5 against 7 do not.
        if ((this.number == null && other.number != null) || (this.number != null && !this.number.equals(other.number))) {
            return false;
        }
        return true;
    }
}
