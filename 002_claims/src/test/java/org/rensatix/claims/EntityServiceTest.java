/*
 * Checks that the entity service registered in the default Lookup turns its domain, client,
 * database-root and URL settings into the sql_url and sql_user attributes of the Menu config
 * folder, and that it keeps one entity manager factory until the URL changes. Each test saves the
 * eight attributes first and writes them back afterwards, so a setter called in one test cannot
 * change the next.
 */
package org.rensatix.claims;

import javax.persistence.EntityManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Lookup;

/** The database connection settings: the layer's Menu attributes, as EntityServiceImpl computes them. */
public class EntityServiceTest {

    /**
     * Attributes the service writes; save and restore walk this array by index, in step with
     * saved.
     */
    private static final String[] KEYS = {"sql_url", "sql_user", "sql_password", "sql_client", "sql_ssl", "sql_dbroot", "sql_domain", "sql_sql"};
    private final Object[] saved = new Object[KEYS.length];

    /**
     * A missing attribute makes getAttribute return null, so toString throws and the test fails
     * instead of comparing null.
     */
    private static String attr(String key) {
        return FileUtil.getConfigFile("Menu").getAttribute(key).toString();
    }

    @Before
    public void save() {
        for (int i = 0; i < KEYS.length; i++) {
            saved[i] = FileUtil.getConfigFile("Menu").getAttribute(KEYS[i]);
        }
    }

    @After
    public void restore() throws Exception {
        FileObject menu = FileUtil.getConfigFile("Menu");
        for (int i = 0; i < KEYS.length; i++) {
            // Writes back exactly what save read, null values included.
            menu.setAttribute(KEYS[i], saved[i]);
        }
    }

    @Test
    public void settingsRebuildTheUrlAndConnect() {
        EntityService service = Lookup.getDefault().lookup(EntityService.class);
        assertTrue(service instanceof EntityServiceImpl);
        assertEquals("jdbc:mysql://localhost:3306/fleet", attr("sql_url"));

        // With a host other than localhost, the expected URL gains three SSL query parameters and
        // the user attribute becomes "ssl".
        service.setDomain("db.example:3306");
        assertEquals("jdbc:mysql://db.example:3306/fleet?verifyServerCertificate=true&useSSL=true&requireSSL=true", attr("sql_url"));
        assertEquals("ssl", attr("sql_user"));
        // Text after the question mark in the domain is appended after the SSL parameters, joined
        // with an ampersand.
        service.setDomain("db.example:3306?trustCertificateKeyStoreUrl=x");
        assertEquals("jdbc:mysql://db.example:3306/fleet?verifyServerCertificate=true&useSSL=true&requireSSL=true&trustCertificateKeyStoreUrl=x", attr("sql_url"));

        // Localhost with an empty query gives the root user back and, as checked below, a URL with
        // no parameters.
        service.setDomain("localhost:3306?");
        assertEquals("root", attr("sql_user"));
        // The expected URL shows the database path is the root and the client joined: "/fle" plus
        // "et" gives "/fleet".
        service.setDbroot("/fle");
        service.setClient("et");
        assertEquals("jdbc:mysql://localhost:3306/fleet", attr("sql_url"));

        EntityManager em = service.getEntityManager();
        try {
            // Asking the server for its current database proves the rebuilt URL really connects.
            assertEquals("fleet", em.createNativeQuery("SELECT DATABASE()").getSingleResult());
        } finally {
            em.close();
        }
    }

    @Test
    public void reusesTheFactoryUntilTheUrlChanges() {
        EntityService service = Lookup.getDefault().lookup(EntityService.class);
        EntityManager first = service.getEntityManager();
        EntityManager second = service.getEntityManager();
        // Two calls with no setting changed share one factory.
        assertSame(first.getEntityManagerFactory(), second.getEntityManagerFactory());
        service.setURL("jdbc:mysql://127.0.0.1:3306/fleet");
        EntityManager moved = service.getEntityManager();
        // A new URL makes the next call build a new factory.
        assertNotSame(first.getEntityManagerFactory(), moved.getEntityManagerFactory());
        assertEquals("fleet", moved.createNativeQuery("SELECT DATABASE()").getSingleResult());
        assertTrue(first.isOpen()); // entity managers a window still holds keep working
        first.close();
        second.close();
        moved.close();
    }
}
