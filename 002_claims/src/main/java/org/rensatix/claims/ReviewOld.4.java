package org.rensatix.claims;

import demo.Claims;
import demo.Components;
import demo.Exposure;
import demo.Table12;
import demo.Table21;
import demo.Table22;
import demo.Table23;
import demo.Table31;
import demo.Table41;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

/**
 * Rebuilds the derived rows of tables 21, 22, 31 and 41 for a policy from its claims,
 * exposure and component factors.
 */
public class ReviewOld {
													
	String PU;	Integer client;	Integer polnum; Integer version;
	
	String[][] provgi={{"ON","1","5"},{"AB","2","1"},{"PQ","3","7"},{"ALT","4","9"}};
	
	String[][] covg={{"BI","BI","1"},{"PD","PD","2"},{"DC","DC","3"},{"AB","AB","4"},{"CL","CL","5"},{"CM","CM","6"},  };
	String[][] covman={{"BI","1","2"},{"PD","2","2"},{"DC","3","2"},{"AB","4","2"},{"CL","5","3"},{"CM","6","3"},    }; // grouped


																										
	void Table21(){
		EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();
										List<Table21> resultList21 = entityManager.createNamedQuery("Table21.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
								Iterator<Table21> it21 = resultList21.iterator();
								while (it21.hasNext()) {
					Table21 entity21 = (Table21) it21.next();
				 entityManager.remove(entity21);
				}	
		entityManager.getTransaction().commit();
										List<Table31> resultList31 = entityManager.createNamedQuery("Table31.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
										List<Table23> resultList23 = entityManager.createNamedQuery("Table23.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
										 List<Claims> resultList = entityManager.createNamedQuery("Claims.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();								
		entityManager.getTransaction().begin();
								Iterator<Claims> it = resultList.iterator();
								while (it.hasNext()) {
					Claims entity = (Claims) it.next();
				Table21 entity21 = new Table21();
				setInteger(entity21,"Province",getInteger(entity,"Province"));
				setInteger(entity21,"Vehicle",getInteger(entity,"Vehicle"));
				setInteger(entity21,"Cov",getInteger(entity,"Cov"));
				setInteger(entity21,"Periods",getInteger(entity,"Periods"));
				Float units=getFloat(entity,"Counts");setFloat(entity21,"Units",units);
				Float amount=getFloat(entity,"Amount");setFloat(entity21,"Amount",amount);
				
				Float msl=0.0F; Float mslavg=0.0F; Float mslavg2=0.0F; Float mslavg3=0.0F; Float distrtotal=0.0F; Float distr=0.0F; Float counttotal=0.0F; Float count=0.0F; Float count3=0.0F;
				Float avg=0.0F; Float lcf=0.0F; Float countmsl=0.0F;
									Iterator<Table31> it31 = resultList31.iterator();
									while (it31.hasNext()) {
						Table31 entity31 = (Table31) it31.next();
					if( (entity21.getProvince()==0||entity31.getProvg()==findGroup(provg,entity21.getProvince())) &&(entity21.getVehicle()==0||entity31.getVehicle()==entity21.getVehicle()) 
					&& (entity21.getCov()==1||findGroupString(covman,""+entity31.getCov())==entity21.getCov()||entity31.getCov()==findGroupString(covgi,""+entity21.getCov())) ){
					 distr=entity31.getDistr();count=entity31.getUnits();msl=entity31.getMslrnd();
					 distr=distr==null?0.0F:distr.floatValue(); 
					 count=count==null?0.0F:count.floatValue(); 
					 msl=msl==null?0.0F:msl.floatValue(); 

					 distrtotal+=distr;counttotal+=count; count3++;
					
					
					mslavg+=msl*distr;   mslavg2+=msl*count;  mslavg3+=msl;
					
					}
				}
				if(distrtotal!=0.0){ mslavg=mslavg/distrtotal;} else if(counttotal!=0.0F){ mslavg=mslavg2/counttotal;}
				else if(count3!=0.0F){ mslavg=mslavg3/count3;}  else{ mslavg=0.0F;}
			
				
				Float lcfact=0.0F; Float lcfest=0.0F; Float actt=0.0F; Float estt=0.0F; count3=0.0F; Float lcf3=0.0F;
				Float act=0.0F; Float est=0.0F;
									Iterator<Table23> it23 = resultList23.iterator();
									while (it23.hasNext()) {
						Table23 entity23 = (Table23) it23.next();
						if( (entity21.getProvince()==0||entity23.getProvg()==findGroup(provg,entity21.getProvince())) &&(entity21.getVehicle()==0||entity23.getVehicle()==findGroup(typeg,entity21.getVehicle())) 
						&& (entity21.getCov()==1||findGroupString(covman,""+entity23.getCov())==entity21.getCov()||entity23.getCov()==findGroupString(covgi,""+entity21.getCov())) ){
						 lcf=getFloat(entity23,"Period"+entity21.getPeriods());

						 act=entity23.getPropactual();est=entity23.getPropestimate();
						act=act==null?0.0F:act.floatValue(); 
						est=est==null?0.0F:est.floatValue(); 

						actt+=act;estt+=est; count3++;
						
						
						lcfact+=lcf*act;   lcfest+=lcf*est;  lcf3+=lcf;
						
					}
				}
				if(actt!=0.0){ lcf=lcfact/actt;} else if(estt!=0.0F){ lcf=lcfest/estt;}
				else if(count3!=0.0F){ lcf=lcf3/count3;}  else{ lcf=1.0F;}
				
			
			
			if(units!=0.0F){avg=amount/units;} // set amountavg
			setFloat(entity21,"Amountavg",avg);
			
			if(lcf!=0.0F){ mslavg=mslavg/lcf;}   // capped code
			if(avg<mslavg){countmsl=units;}else{countmsl=0.0F;}
			Float capped=Math.min(avg,mslavg)*units;
			Float converted=capped*lcf;
			setFloat(entity21,"Countmsl",countmsl);
			setFloat(entity21,"Msl",mslavg);
			setFloat(entity21,"Lcf",lcf);
			setFloat(entity21,"Capped",capped);
			setFloat(entity21,"Converted",converted);


			setInteger(entity21,"Client",client);
			setInteger(entity21,"Polnum",polnum);
			
				 entityManager.merge(entity21);
				 entityManager.persist(entity21);
			}	
				
				
		entityManager.getTransaction().commit();				
	}
	
	void Table22(){
		Float[] arr=new Float[6];
				EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		List arr1 = entityManager.createNamedQuery("Table13.sum").setParameter("client", client).setParameter("polnum",polnum).getResultList();
		Iterator it = arr1.iterator();
		  while (it.hasNext()) {
		  Object[]  object = (Object[])it.next();
		  for(int i=0;i<covg.length;i++){
		  arr[i]=odf(object[i]);}
		  }
		  
		entityManager.getTransaction().begin();
								List<Table22> resultList22 = entityManager.createNamedQuery("Table22.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
								Iterator<Table22> it22 = resultList22.iterator();
								while (it22.hasNext()) {
					Table22 entity22 = (Table22) it22.next();
				 entityManager.remove(entity22);
				}	
		 
		entityManager.getTransaction().commit();
										List<Table21> resultList21 = entityManager.createNamedQuery("Table21.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
							
		entityManager.getTransaction().begin();
								Iterator<Table21> it21 = resultList21.iterator();
								while (it21.hasNext()) {
					Table21 entity21 = (Table21) it21.next();
					 Table22 entity22 = new Table22();
					 // proportional mslalloc
					setInteger(entity22,"Province",getInteger(entity21,"Province"));
					setInteger(entity22,"Vehicle",getInteger(entity21,"Vehicle"));
					setInteger(entity22,"Cov",getInteger(entity21,"Cov"));
					setFloat(entity22,"Converted",getFloat(entity21,"Converted"));
					setInteger(entity22,"Client",client);
					setInteger(entity22,"Polnum",polnum);
					
				    Float converted=entity21.getConverted(); Float tot=0.0F; 
				    for(int i=1;i<=covg.length;i++){
					if(entity21.getCov()==1||entity21.getCov()==findGroupString(covman,""+i)||findGroupString(covgi,""+entity21.getCov())==i){
					setFloat(entity22,covg[i-1][0],converted*arr[i-1]);
					tot+=arr[i-1];}
					}
				if(tot!=0.0F){
					 for(int i=1;i<=covg.length;i++){
					if(entity21.getCov()==1||entity21.getCov()==findGroupString(covman,""+i)||findGroupString(covgi,""+entity21.getCov())==i){
					setFloat(entity22,covg[i-1][0],getFloat(entity22,covg[i-1][0])/tot);
					}
					}
					}
					
					
					 entityManager.merge(entity22);
					 entityManager.persist(entity22);              }
				entityManager.getTransaction().commit();
	}

  
void Table41(){
	EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();
								List<Table41> resultList41 = entityManager.createNamedQuery("Table41.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
								Iterator<Table41> it41 = resultList41.iterator();
								while (it41.hasNext()) {
					Table41 entity41 = (Table41) it41.next();
				 entityManager.remove(entity41);
				}
		entityManager.getTransaction().commit();
		Integer limcode=1;
		List<Exposure> resultList = entityManager.createNamedQuery("Exposure.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();		
			Exposure exposure=null;
			Iterator<Exposure> it = resultList.iterator();
								while (it.hasNext()) {
					exposure = (Exposure) it.next();break;
					}
		if(exposure!=null){limcode=exposure.getLimitall(); }
		List<Components> resultList1 = entityManager.createNamedQuery("Components.lim").setParameter("client", client).setParameter("version", version).setParameter("code", limcode).getResultList();
		List<Components> resultList2 = entityManager.createNamedQuery("Components.findname").setParameter("client", client).setParameter("version", version).setParameter("name", "Plr").getResultList();
		List<Components> resultList4 = entityManager.createNamedQuery("Components.dratio").setParameter("client", client).setParameter("version", version).getResultList();
		List<Components> resultList5 = entityManager.createNamedQuery("Components.dratio.notdisplay").setParameter("client", client).setParameter("version", version).getResultList();
		
		List<Table31> resultList31 = entityManager.createNamedQuery("Table31.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
	
	entityManager.getTransaction().begin();
		
	
	for(int i=1;i<=4;i++){  // prov general
	for(int j=1;j<=typeg.length;j++){ // vehicle class
	for(int k=1;k<=covg.length;k++){ // general coverage groupings
		Table41 entity41 = new Table41();
		entity41.setProvg(findGroup(provgi,i));  // provgi converts the loop index to the province group
		entity41.setVehicle(j);
		entity41.setCov(k);
		setInteger(entity41,"Client",client);
		setInteger(entity41,"Polnum",polnum);
		Float laf=0.0F; Float plr=0.0F;
		
	Iterator<Components> it1 = resultList1.iterator();		
	while (it1.hasNext()) {
	Components c1 = (Components) it1.next();
	if(i==findGroup(provg2,c1.getProvince())&& findGroupString(typeg,""+j)==c1.getVehicle()) {
	 laf=c1.getFactor();
		laf=(laf==null||laf==0.0F)?0.0F:1/laf;
		 setFloat(entity41,"Laf",laf);
	break;}}  
	
	Iterator<Components> it2 = resultList2.iterator();		
	while (it2.hasNext()) {
	Components c2 = (Components) it2.next();
	if(i==c2.getCode()&& k==findGroupString(covg,c2.getCoverage())){
		 setFloat(entity41,"Plr",c2.getFactor());
	break;}}
	
	Float msl=0.0F;
	Iterator<Table31> it31 = resultList31.iterator();		
	while (it31.hasNext()) {
	Table31 c31 = (Table31) it31.next();
	if(i==findGroup(provg2,c31.getProvg())&& j==c31.getVehicle() && k==c31.getCov() ) {
	 msl=c31.getMslcalc(); 

		 setFloat(entity41,"Msl",c31.getMslcalc());
		 setFloat(entity41,"Distr",c31.getDistr());

	break;}}

	Integer dratiocode=1; Float compare=1.0F; 
	if(msl!=0.0F){compare=1.0F;}
	Iterator<Components> it4 = resultList4.iterator();		
	while (it4.hasNext()) {
	Components c4 = (Components) it4.next();
	if(i==findGroup(provg2,c4.getProvince())&&(!c4.getDisplay().equals("700000+")) ) {
		if(msl>=Float.parseFloat(c4.getDisplay())){dratiocode=c4.getCode();
		}			
	}}
	
	Float dratio=1.0F; 
	Iterator<Components> it5 = resultList5.iterator();		
	while (it5.hasNext()) {
	Components c5 = (Components) it5.next();
	if(i==findGroup(provg2,c5.getProvince())&& k==findGroupString(covg,c5.getCoverage()) ) {
	if(c5.getCode()==dratiocode){dratio=c5.getFactor(); break;}
	}}
		
	laf=getFloat(entity41,"Laf");
	plr=getFloat(entity41,"Plr");
	
	Float laf2=(laf==null||laf==0.0F)?0.0F:1/laf-1;
 	 Float dradj=1.0F; 
	Float elrmsl=dratio*plr;
	elrmsl=dratio*plr;

	setFloat(entity41,"Laf2",laf2);
	setFloat(entity41,"dradj",dradj);
	setFloat(entity41,"elrmsl",elrmsl);
	setFloat(entity41,"dratio",dratio);
	
	
	
	
				 entityManager.merge(entity41);
				 entityManager.persist(entity41);
		
	}
	}}
	
	
	
	
	entityManager.getTransaction().commit();
}



void Table31(){
	EntityManager entityManager = Persistence.createEntityManagerFactory(PU).createEntityManager();
		entityManager.getTransaction().begin();
								List<Table31> resultList31 = entityManager.createNamedQuery("Table31.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
								Iterator<Table31> it31 = resultList31.iterator();
								while (it31.hasNext()) {
					Table31 entity31 = (Table31) it31.next();
				 entityManager.remove(entity31);
				}
			
		entityManager.getTransaction().commit();
	
	entityManager.getTransaction().begin();
	List<Components> resultList1 = entityManager.createNamedQuery("Components.findname").setParameter("client", client).setParameter("version", version).setParameter("name", "Cconst").getResultList();
	List<Components> resultList2 = entityManager.createNamedQuery("Components.findname").setParameter("client", client).setParameter("version", version).setParameter("name", "Dratio2").getResultList();
	List<Components> resultList3 = entityManager.createNamedQuery("Components.findname").setParameter("client", client).setParameter("version", version).setParameter("name", "Lc").getResultList();
	List<Table12> resultList12 = entityManager.createNamedQuery("Table12.polnum").setParameter("client", client).setParameter("polnum", polnum).getResultList();
	List arr1 = entityManager.createNamedQuery("Table12.sum").setParameter("client", client).setParameter("polnum",polnum).getResultList();
	Float[][] arrcov=getAvgvehicle();	
	
	for(int i=1;i<=4;i++){  // prov general
	for(int j=1;j<=typeg.length;j++){ // vehicle class
	for(int k=1;k<=covg.length;k++){ // general coverage groupings
		
		 Table31 entity31 = new Table31();
		entity31.setProvg(findGroup(provgi,i));  // provgi converts the loop index to the province group
		entity31.setVehicle(j);
		entity31.setCov(k);
		setInteger(entity31,"Client",client);
		setInteger(entity31,"Polnum",polnum);
		setFloat(entity31,"Lc",0.0F);
		setFloat(entity31,"Swing",0.25F);
	// distribution of average vehicle
	Iterator<Table12> it12 = resultList12.iterator();		
	while (it12.hasNext()) {
	Table12 c12 = (Table12) it12.next();
	if(i==findGroup(provg2,c12.getProvg())&& j==c12.getVehicle() ) {
	 Float hold=getFloat(c12,covg[k-1][0]);
	hold=hold==null?0.0F:hold.floatValue();
	Object object[];
	Iterator it = arr1.iterator();
		  while (it.hasNext()) {
		   object = (Object[])it.next();
	if(odf(object[k-1])!=0.0F){
		Float distr=hold/odf(object[k-1]); 
		entity31.setDistr(distr);
		entity31.setUnits(arrcov[1][k-1]*distr);
	}}
	
	break;}} 
	
	Iterator<Components> it1 = resultList1.iterator();		
	while (it1.hasNext()) {
	Components c1 = (Components) it1.next();
	if(i==c1.getCode()&& k==findGroupString(covg,c1.getCoverage()) ) {
		 setFloat(entity31,"Crdstd",c1.getFactor());
	break;} } 
	
	Iterator<Components> it2 = resultList2.iterator();		
	while (it2.hasNext()) {
	Components c2 = (Components) it2.next();
	if(i==c2.getCode()&& c2.getCoverage().equals("TP") ) {
		 setFloat(entity31,"Dratio",c2.getFactor());
	break;}}
	
	Iterator<Components> it3 = resultList3.iterator();		
	while (it3.hasNext()) {
	Components c3 = (Components) it3.next();
	if(i==c3.getCode()&& j==c3.getVehicle()&&k==findGroupString(covg,c3.getCoverage())) {
		 setFloat(entity31,"Lc",c3.getFactor());
	break;}} 
	Float units=getFloat(entity31,"Units");Float lc=getFloat(entity31,"Lc"); Float dratio=getFloat(entity31,"Dratio");Float swing=getFloat(entity31,"Swing");
	Float cconst=getFloat(entity31,"Crdstd"); Float mslcalc=0.0F; Float crdible=0.0F; Float mslrnd=5000.0F;
	
	units=units.floatValue()!=0?units.floatValue():1.0F;
	if(units!=0.0){crdible=units/(units+cconst);
	mslcalc=units*lc*dratio*swing/crdible;mslrnd=mslcalc/5000.0F;
	mslrnd=(1+mslrnd.intValue())*5000.0F;}
	setFloat(entity31,"Crdible",crdible);
	setFloat(entity31,"Mslcalc",mslcalc);
	setFloat(entity31,"Mslrnd",mslrnd);
	
				 entityManager.merge(entity31);
				 entityManager.persist(entity31);
		
	}
	}}
	
	
	
	
	entityManager.getTransaction().commit();
	
	
}






}
