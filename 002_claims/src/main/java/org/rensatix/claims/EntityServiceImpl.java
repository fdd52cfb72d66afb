/*
 * Builds JPA entity managers for the fleetLibraryPU persistence unit from connection settings
 * stored as attributes of the Menu configuration file. Each getEntityManager call rereads the URL,
 * user and password, then setEntityManagerFactory reuses the cached factory unless those settings
 * changed. The setters write URL parts (domain, SSL options, database root, client) back to the
 * same attributes and then rebuild sql_url. The rebuilt URL joins sql_sql, sql_domain, sql_dbroot,
 * sql_client and sql_ssl in that order.
 */
package org.rensatix.claims;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.openide.filesystems.FileUtil;
import org.openide.util.Exceptions;

public class EntityServiceImpl implements EntityService {
                      
        EntityManagerFactory emf=null;
        /**
         * The Menu config file and every sql_ attribute must exist when an instance is created,
         * since each value is read here and converted with toString.
         */
        String URL = FileUtil.getConfigFile("Menu").getAttribute("sql_url").toString();
        String NAME = FileUtil.getConfigFile("Menu").getAttribute("sql_user").toString();
        String PSWD = FileUtil.getConfigFile("Menu").getAttribute("sql_password").toString();
        String CLIENT = FileUtil.getConfigFile("Menu").getAttribute("sql_client").toString();
        String SSL = FileUtil.getConfigFile("Menu").getAttribute("sql_ssl").toString();
        String DBROOT = FileUtil.getConfigFile("Menu").getAttribute("sql_dbroot").toString();
        String DOMAIN = FileUtil.getConfigFile("Menu").getAttribute("sql_domain").toString();
        String SQL = FileUtil.getConfigFile("Menu").getAttribute("sql_sql").toString();

        /**
         * Manager opened by setEntityManagerFactory after each new factory; getEntityManager hands
         * out separate managers.
         */
        EntityManager em = null;
        // Connection properties emf was created with; while they are unchanged, emf is reused.
        Map emfProperties = null;

	@Override
	public void setEntityManagerFactory() {
                // A fresh map on every call, so the comparison below sees the current settings.
                Map properties = new HashMap();
                System.out.println(URL);

                properties.put("javax.persistence.jdbc.driver", "org.gjt.mm.mysql.Driver");
                properties.put("javax.persistence.jdbc.url", URL);
                properties.put("javax.persistence.jdbc.user", NAME);
                properties.put("javax.persistence.jdbc.password", PSWD);
                // HashMap equality compares entries, so an unchanged driver, URL, user and
                // password keep the existing factory and its manager.
                if (emf != null && properties.equals(emfProperties)) return;

                try {
                       // These properties override persistence-unit properties of the same names.
                       emf = Persistence.createEntityManagerFactory("fleetLibraryPU", properties);
                       // Stored only after creation succeeds, so a failed attempt is retried on
                       // the next call.
                       emfProperties = properties;
                }catch(Exception e)
                {
                       e.printStackTrace();
                       // The failure still reaches the caller, with emf and emfProperties left as
                       // they were.
                       throw e;
                }
                // The old manager is closed before a manager from the new factory replaces it.
                if (em != null) em.close();
                em = emf.createEntityManager();
		
	}
	 
	@Override
	public EntityManager getEntityManager() {
                // Rereading first makes a URL written by the setters take effect on this call.
                readConnectionSettings();
		setEntityManagerFactory();
		// Every call returns a new manager from the factory, which the caller owns and must close.
		return emf.createEntityManager();
	}

        @Override
	public void readConnectionSettings() {
             URL = FileUtil.getConfigFile("Menu").getAttribute("sql_url").toString();
             NAME = FileUtil.getConfigFile("Menu").getAttribute("sql_user").toString();
             PSWD = FileUtil.getConfigFile("Menu").getAttribute("sql_password").toString();
        }
        
        @Override
	public void readUrlParts() {
             SQL = FileUtil.getConfigFile("Menu").getAttribute("sql_sql").toString();
             DOMAIN = FileUtil.getConfigFile("Menu").getAttribute("sql_domain").toString();
             DBROOT = FileUtil.getConfigFile("Menu").getAttribute("sql_dbroot").toString();
             CLIENT = FileUtil.getConfigFile("Menu").getAttribute("sql_client").toString();
             SSL = FileUtil.getConfigFile("Menu").getAttribute("sql_ssl").toString();
        }

        @Override
	public void setURL(String URL) {
                // An empty argument means rebuild from the stored parts; any other value is stored
                // as given.
                if(URL.isEmpty())
                {
                    readUrlParts();
                    // Parts are joined with no separators, so each stored part must carry its own
                    // slashes and prefixes.
                    URL = SQL + DOMAIN + DBROOT + CLIENT + SSL;
                }
                try{
                   FileUtil.getConfigFile("Menu").setAttribute("sql_url", URL);
                }catch(IOException ex){Exceptions.printStackTrace(ex);}
        }
        
        @Override
	public void setDbroot(String dbroot) {
                try{
                   FileUtil.getConfigFile("Menu").setAttribute("sql_dbroot", dbroot);
                   // Passing empty makes setURL rebuild sql_url with the new database root.
                   setURL("");
                }catch(IOException ex){Exceptions.printStackTrace(ex);}
	}

        @Override
	public void setClient(String client) {
                try{
                   FileUtil.getConfigFile("Menu").setAttribute("sql_client", client.toString());
                   setURL("");
                }catch(IOException ex){Exceptions.printStackTrace(ex);}
	}

        @Override
	public void setDomain(String domainAndSsl) {
                // A negative limit keeps trailing empty strings, so "dbhost?" splits into "dbhost"
                // and "", and length 2 tells it apart from a string with no '?'.
                String[] spart = domainAndSsl.split("\\?",-99);
                String   domain   = spart[0];
                String   ssl      ="";
                String   name     ="ssl";
                // Example: "dbhost?x=1" appends x=1 to the SSL options with user ssl; "dbhost?"
                // gives empty options with user root. "dbhost" or anything with two or more '?'
                // gives the plain SSL options with user ssl.
                if(spart.length==2)
                {
                     if(spart[1].length()>0)
                     {
                         ssl  = "?verifyServerCertificate=true&useSSL=true&requireSSL=true&" + spart[1];
                     }else
                      {
                          ssl = ""; name   = "root";
                      }
                }
                else
                    ssl = "?verifyServerCertificate=true&useSSL=true&requireSSL=true";
                try{
                     FileUtil.getConfigFile("Menu").setAttribute("sql_domain", domain);
                     FileUtil.getConfigFile("Menu").setAttribute("sql_ssl", ssl);
                     FileUtil.getConfigFile("Menu").setAttribute("sql_user", name);
                     // Called only after all three attributes are written, so the rebuilt URL uses
                     // the new domain and SSL part.
                     setURL("");
                }catch(IOException ex){Exceptions.printStackTrace(ex);}
	}

}
