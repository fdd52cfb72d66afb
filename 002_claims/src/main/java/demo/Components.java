/*
 * Maps each row of the components table to a JPA entity keyed by a database-generated number. It
 * carries many named JPQL queries that select rows by client, usually with version, and by
 * combinations of series, province, vehicle, the named column, code and the coverage column. Some
 * queries return whole Components objects, others only client or named values. There is no
 * setNumber, so only the persistence provider writes the key. Equality is inherited from Object,
 * so two Components loaded in different persistence contexts are distinct objects.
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

// No setNumber: Review.copyEntity copies every setX/getX pair, which would copy the id as well.
@Entity
@Table(name = "components")
@NamedQueries({
    // Every query needs each of its named parameters bound, and literals such as 'Limitall',
    // 'Lim', 'Dratio' and 'Display' are fixed in the query text. Components.findnameany and
    // Components.findname run identical JPQL, so they return the same rows.
    // Components.groupclient, Components.groupname and Components.groupname2 select a single
    // column, so their results are lists of Integer or String rather than Components.
    // Components.dratio and Components.ilm come back sorted by code, and each query returns an
    // empty list when nothing matches.
    @NamedQuery(name = "Components.findnameany", query = "SELECT c FROM Components c WHERE c.client = :client AND c.version = :version AND c.named = :name"),
    @NamedQuery(name = "Components.findname", query = "SELECT c FROM Components c WHERE c.client = :client AND c.version = :version AND c.named = :name"),
    @NamedQuery(name = "Components.series.province.vehicle.name.all", query = "SELECT c FROM Components c WHERE c.client = :client AND c.version = :version AND c.province = :province AND c.vehicle = :vehicle AND c.series = :series AND c.named = :name ORDER BY c.code"),
    @NamedQuery(name = "Components.groupname2", query = "SELECT DISTINCT c.named FROM Components c WHERE c.client = :client AND c.version = :version"),
    @NamedQuery(name = "Components.limitall", query = "SELECT c FROM Components c WHERE c.client = :client AND c.version = :version AND c.named = 'Limitall' AND c.coverage = 'Display' AND c.code = :limitall"),
    @NamedQuery(name = "Components.lim", query = "SELECT c FROM Components c WHERE c.client = :client AND c.version = :version AND c.named = 'Lim' AND c.code = :code"),
    @NamedQuery(name = "Components.dratio", query = "SELECT c FROM Components c WHERE c.client = :client AND c.version = :version AND c.named = 'Dratio' AND c.coverage = 'Display' ORDER BY c.code"),
    @NamedQuery(name = "Components.dratio.notdisplay", query = "SELECT c FROM Components c WHERE c.client = :client AND c.version = :version AND c.named = 'Dratio' AND c.coverage <> 'Display'"),
    @NamedQuery(name = "Components.ilm", query = "SELECT c FROM Components c WHERE c.client = :client AND c.version = :version AND c.named = 'Ilm' ORDER BY c.code"),
    @NamedQuery(name = "Components.series", query = "SELECT c FROM Components c WHERE c.client = :client AND c.series = :series"),
    @NamedQuery(name = "Components.series.province.vehicle", query = "SELECT c FROM Components c WHERE c.client = :client AND c.province = :province AND c.vehicle = :vehicle AND c.series = :series"),
    @NamedQuery(name = "Components.series.name", query = "SELECT c FROM Components c WHERE c.client = :client AND c.series = :series AND c.named = :name"),
    @NamedQuery(name = "Components.series.province.vehicle.name", query = "SELECT c FROM Components c WHERE c.client = :client AND c.province = :province AND c.vehicle = :vehicle AND c.series = :series AND c.named = :name"),
    @NamedQuery(name = "Components.groupclient", query = "SELECT c.client FROM Components c GROUP BY c.client"),
    @NamedQuery(name = "Components.groupname", query = "SELECT c.named FROM Components c WHERE c.client = :client GROUP BY c.named"),
    @NamedQuery(name = "Components.finddisplay", query = "SELECT c FROM Components c WHERE c.client = :client AND c.coverage = 'Display'"),
    @NamedQuery(name = "Components.findname.display", query = "SELECT c FROM Components c WHERE c.client = :client AND c.named = :name AND c.coverage = 'Display'")
})
public class Components implements Serializable {

    private static final long serialVersionUID = 1L;
    // Generated by the database on insert; getNumber stays null on a new instance until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "number")
    private Integer number;
    // Every query except Components.groupclient filters on client. Components.groupclient has no
    // WHERE clause and instead groups on client, listing each distinct value once.
    @Column(name = "client")
    private Integer client;
    @Column(name = "initindex")
    private Integer initindex;
    @Column(name = "initvalue")
    private String initvalue;
    @Column(name = "initread")
    private Integer initread;
    @Column(name = "save")
    private Integer save;
    @Column(name = "retrieve")
    private Integer retrieve;
    @Column(name = "visible")
    private Integer visible;
    @Column(name = "enabled")
    private Integer enabled;
    @Column(name = "posx")
    private Integer posx;
    @Column(name = "posy")
    private Integer posy;
    @Column(name = "description")
    private String description;
    // Components.series, Components.series.name, Components.series.province.vehicle,
    // Components.series.province.vehicle.name, Components.groupname, Components.finddisplay and
    // Components.findname.display do not filter on version, so they return rows from every version
    // of a client. This is a plain column, not @Version, so JPA does no optimistic locking with
    // it.
    @Column(name = "version")
    private Integer version;
    // Components.series.province.vehicle.name.all differs from
    // Components.series.province.vehicle.name by also requiring version and by ordering the rows
    // by code.
    @Column(name = "series")
    private Integer series;
    @Column(name = "province")
    private Integer province;
    @Column(name = "vehicle")
    private Integer vehicle;
    @Column(name = "suffix")
    private String suffix;
    @Column(name = "linked")
    private String linked;
    // Several queries compare this column with the :name parameter. Components.groupname lists its
    // distinct values per client with GROUP BY, and Components.groupname2 lists them per client
    // and version with SELECT DISTINCT.
    @Column(name = "named")
    private String named;
    @Column(name = "typed")
    private String typed;
    @Column(name = "clss")
    private String clss;
    // Several queries test this column against the literal 'Display'. Components.dratio.notdisplay
    // uses <>. Because a comparison with NULL is never true in JPQL, a Dratio row whose coverage
    // is null is returned by neither that query nor Components.dratio.
    @Column(name = "coverage")
    private String coverage;
    @Column(name = "additive")
    private Integer additive;
    // A separate String column: the 'Display' tests in the queries read coverage, not this field.
    @Column(name = "display")
    private String display;
    // Unboxing a null factor into a float throws NullPointerException.
    @Column(name = "factor")
    private Float factor;
    // Components.limitall binds its :limitall parameter against code, and Components.lim binds its
    // :code parameter here; each query also requires a fixed named value.
    @Column(name = "code")
    private Integer code;

    // JPA uses this public no-argument constructor to build entities from rows; every field starts
    // null.
    public Components() {
    }

    public Integer getNumber() {
        return number;
    }

    public Integer getClient() {
        return client;
    }

    public void setClient(Integer client) {
        this.client = client;
    }

    public Integer getInitindex() {
        return initindex;
    }

    public void setInitindex(Integer initindex) {
        this.initindex = initindex;
    }

    public String getInitvalue() {
        return initvalue;
    }

    public void setInitvalue(String initvalue) {
        this.initvalue = initvalue;
    }

    public Integer getInitread() {
        return initread;
    }

    public void setInitread(Integer initread) {
        this.initread = initread;
    }

    public Integer getSave() {
        return save;
    }

    public void setSave(Integer save) {
        this.save = save;
    }

    public Integer getRetrieve() {
        return retrieve;
    }

    public void setRetrieve(Integer retrieve) {
        this.retrieve = retrieve;
    }

    public Integer getVisible() {
        return visible;
    }

    public void setVisible(Integer visible) {
        this.visible = visible;
    }

    public Integer getEnabled() {
        return enabled;
    }

    public void setEnabled(Integer enabled) {
        this.enabled = enabled;
    }

    public Integer getPosx() {
        return posx;
    }

    public void setPosx(Integer posx) {
        this.posx = posx;
    }

    public Integer getPosy() {
        return posy;
    }

    public void setPosy(Integer posy) {
        this.posy = posy;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getSeries() {
        return series;
    }

    public void setSeries(Integer series) {
        this.series = series;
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

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getLinked() {
        return linked;
    }

    public void setLinked(String linked) {
        this.linked = linked;
    }

    public String getNamed() {
        return named;
    }

    public void setNamed(String named) {
        this.named = named;
    }

    public String getTyped() {
        return typed;
    }

    public void setTyped(String typed) {
        this.typed = typed;
    }

    public String getClss() {
        return clss;
    }

    public void setClss(String clss) {
        this.clss = clss;
    }

    public String getCoverage() {
        return coverage;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public Integer getAdditive() {
        return additive;
    }

    public void setAdditive(Integer additive) {
        this.additive = additive;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public Float getFactor() {
        return factor;
    }

    public void setFactor(Float factor) {
        this.factor = factor;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
