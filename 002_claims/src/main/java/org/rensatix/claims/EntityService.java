/*
 * Contract for obtaining JPA entity managers and for reading and writing the connection settings
 * they are built from.
 */
package org.rensatix.claims;

import javax.persistence.EntityManager;

public interface EntityService {
     void setEntityManagerFactory();
     EntityManager getEntityManager();

     void readConnectionSettings();
     void readUrlParts();
     void setDbroot(String dbroot);
     void setURL(String URL);
     void setDomain(String domain);
     void setClient(String client);
}
