package org.rensatix.claims;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.openide.util.Exceptions;

public class ReviewOld {
   
    String[] record;
    List<String[]> content;
    
    
    public void deleteRecords(String table, String field, String [] criteria, Boolean boo) {
        if(boo){
            for (int i = 0; i < criteria.length; i++) {
                deleteRecords(table, field, criteria[i], boo);
            }
        }
    }

    Object getEntity(Integer in) {
        Object obj = null;
        switch(in){
            case 1: obj = new demo.Components();break;
            case 2: obj = new demo.Table2a();break;
            case 3: obj = new demo.Clear();break;
            case 4: obj = new demo.Msrp();break;
            case 5: obj = new demo.Vinraw();break;
            case 6: obj = new demo.Postalraw();break;
            case 7: obj = new demo.Comm();break;
            default: break;
        }
        return obj;
    }
    public String fix(String hold, Integer len) { //formats an output string that is padded or truncated to match the defined layout
            char[] charArray = new char[len];
            Arrays.fill( charArray, ' ' );
            String blank = new String( charArray );
            hold = hold == null ? blank : hold + blank;
            String padded = hold.substring(0, len );
            padded = blank + padded.trim();
            padded = padded.substring(padded.length()-len);
            return padded;
    }
    public String parseI(String hold){
        hold = hold.replace("--", "");
        hold = hold.replace("-", "");
        hold = hold.replace(",", "");
        Integer in=0;
        try {
            if (hold.length() > 0) {
                Double dbl = Double.parseDouble(hold);
                in = dbl.intValue();
            }
        } catch (NumberFormatException e) {
            in = 0;
        }
        return in.toString();
    }
    public String parseF(String hold){
        if (hold.equals("$-") || hold.equals("--") || hold.equals("-")) {
            hold = "";
        } else {
            hold = hold.replace("$-", "");
            hold = hold.replace("$", "");
            hold = hold.replace(",", "");
        }
        return hold;
    }
    public String parseS(String hold){
        hold = hold.replace("--/--", "");
        hold = hold.replace("--", "");
        hold = hold.replace("-", "");
        return hold;
    }
    public String pEndorse(String hold){
            hold = hold.replaceAll("#", "");
            String sb = "";
            if(hold.length()>0){
                for(String sp: hold.split(";")){
                    String code[] = sp.split("=");
                    hold = code[0];
                    if(hold.equals("19 Sect B")){
                        hold="19B";
                    } else if(hold.equals("20")){
                        hold="20y";
                    } else if(hold.equals("20A")){
                        hold="20Ay";
                    } else if(hold.equals("34A_B")){
                        hold="4A_B";
                    }
                    hold = fix(hold,4);
                    hold = hold.replaceAll("\\s","0");
                    sb=sb+"|"+hold;
                }
                
            }
            if(sb.length()>0){sb = sb +"|";}
        return sb;    
    }
    public String pSurcharge(String hold){
        String [][] arr = {{"Acc","Ca"},{"Ser","Cs"},{"Maj","Cj"},{"Min","Cn"},
        {"Fr3","F3"},{"Fr4","F0"},{"G2","G1"},{"G","G0"},{"Ret","Dr"}};
        String sb = "";
        for(String sp: hold.split(";")){
            String code[] = sp.split("=");
            String val = code[1].trim();
            if(val.equals("False")){val = "0";}
            else if(val.equals("True")){val = "1";}
            else{val = fix(val,2);val = val.replaceAll("\\s","0");} 
            sb=sb+"|"+findGroup3(arr,code[0].trim())+":"+val;
        }
        if(sb.length()>0){sb = sb +"|";}
        return sb;    
    }
    public String pOptionalab(String hold){
            String [][] arr = {{"IncRep600","I06"},{"IncRep800","I08"},{"IncRep1000","I10"},{"DepCare","Car"},
            {"Death","Cde"},{"Caregiver","Cgi"},{"Medical","Med"},{"Attendance","Mat"},{"MedAttend","Mma"},
            {"TortDed","Cto"},{"IndYoung","Iyo"},{"IndMid","Imi"},{"IndOld","Iol"}};
            String sb = "";
            for(String sp: hold.split(";")){
                String code[] = sp.split("=");
                if(code[0].trim().substring(0, 3).equals("Inc")){
                    sb=sb+"|"+"Inc";
                }
                else if(code[0].trim().substring(0, 3).equals("Ind")){
                    sb=sb+"|"+"Idx";
                }
                sb=sb+"|"+findGroup3(arr,code[0].trim());
            }
            if(sb.length()>0){sb = sb +"|";}
        return sb;    
    }
    
//parser
    public String parse(String tab, Integer lines){
        String para = "";
        String line;
        String hold="";
        String prd="";
        Integer rept = 0;
        if(lines==0){
            rept = content.size();
        } else {
            rept = lines;
        }
        for(int j=0;j<rept;j++){
            String obj [] = content.get(j);
            Integer objlen = obj.length;
            if(obj.length<42){continue;}
            else{line = "";}
                String vehicle = "";
                String typehold = "";
                        for(int i=0;i<parsedata[lay].length;i++){
                            if(i>=objlen){
                                break;
                            }
                            hold="";
                                String skip=(String)parsedata[lay][i][7];
                                String type = (String)parsedata[lay][i][2];
                                if(skip.equals("1")||!type.equals(tab)){
                                    continue;
                                }
                                typehold = fix(type,10);
                                Integer in = (Integer) parsedata[lay][i][6];
                                Integer len = (Integer) parsedata[lay][i][4];
                                String def = (String) parsedata[lay][i][8];
                                String objin = obj[in].trim();
                                Boolean bool = in==0;
                                if(objin.length()==0&&bool||objin.equals("Current")){
                                    if(objlen>72){prd=obj[72].trim();}//save recent period
                                    i=parsedata[lay].length;
                                }
                                else{
                                    if(tab.equals("HisExp") && in == 72){objin=prd;}//assign recent period
                                    if(skip.equals("2")){hold=objin;}
                                    else if(skip.equals("4")){hold="";}
                                    else if(def.equals("String")){hold=parseS(objin);}
                                    else if(def.equals("Float")){hold=parseF(objin);}
                                    else if(def.equals("Integer")){hold=parseI(objin);}
                                    //build vehicle
                                    if(hold.length()>0&&tab.equals("GrpInfPrem")){
                                        if(in==2){
                                            Double dbl=Double.parseDouble(hold);
                                            if(dbl>50&&!obj[0].equals("QC")){vehicle="IN";}
                                            else if(dbl>50&&obj[0].equals("QC")){vehicle="CM";}
                                            else if(dbl>19&&dbl<51){vehicle="CM";}
                                            else if(dbl>0&&dbl<20){vehicle="MR";}
                                        }
                                        else if(in>=5 && in<=7&&hold.equals("0")){hold="";}
                                        else if(in==8&&vehicle == "MR"){vehicle="CR";}
                                        else if(in==15||in==16){vehicle="MC";}
                                        else if(in==17){vehicle="AT";}
                                        else if(in==18&&hold.trim().equals("Mount")){vehicle="CU";}
                                        else if(in==18&&!hold.trim().equals("Mount")){vehicle="CT";}
                                        else if(in==20){vehicle="TX";}
                                        else if(in==21){vehicle="AM";}    
                                        else if(in==22&&(hold.equals("13-21")||hold.equals("22-40")||
                                                hold.equals("41-59")||hold.equals("60 & Over")||
                                                hold.equals("41-60")||hold.equals("61 & Over"))){
                                            hold=hold.equals("61 & Over")?"60 & Over":hold;
                                            vehicle="SC";
                                        }
                                        else if(in==22){vehicle="EM";}
                                        else if(in==23){vehicle="PU";}
                                        else if(in==25&&vehicle.length()==0&&!hold.equals("0")){vehicle="MH";}
                                        //for repeating fields
                                        else if(in==43){hold=pEndorse(hold);}
                                        else if(in==45){hold=pSurcharge(hold);}
                                        else if(in==47){hold=pOptionalab(hold);}
                                    }

                                    hold = fix(hold,len);
                                    line = line+hold;
                                } 
                            }
                        if(line.trim().length()>0){
                            vehicle = vehicle.length()==0 && typehold.equals("GrpInfPrem")?"SV":vehicle;
                            line = typehold+line.substring(0,12)+vehicle+line.substring(12);//insert vehicle
                            para = para+line+"\r\n";
                        }
                    }
            return para;
    }
    
        
    public void inputCsv(String csv){
        String sb = "";
        content = loadCsv(csv);
        sb=sb+parse("PolInf",1);
        sb=sb+parse("HisExp",6);
        sb=sb+parse("GrpInfPrem",0);
        sb=sb+parse("Claim",0);
        record = sb.split("\r\n");
        try {
                String name = csv.substring(0,csv.indexOf("."));
                Writer out = initWriter(name+".txt");
                out.write(sb);
                out.close();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    Integer lay = 0;
    public List loadCsv(String csv){
        List lst = new ArrayList();
        try {
             CSVReader csvReader = new CSVReader(new FileReader(csv), ',', '"', 1);
             lst = csvReader.readAll();
             csvReader.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        return lst;
    }
    public Writer initWriter(String fileOut){
        Writer out=null;
                try {
                    File outputFile = new File(fileOut);
                    FileOutputStream fileStream = new FileOutputStream(outputFile);
                    OutputStreamWriter i = new OutputStreamWriter(new ByteArrayOutputStream());
                    System.out.println("default output encoding:" + i.getEncoding());
                    i = new OutputStreamWriter(fileStream, "UTF-16");
                    out = new OutputStreamWriter(fileStream, "UTF-8");
                    System.out.println("modified output encoding:" + i.getEncoding());
                } 
                catch (IOException io) {System.err.println(io.toString());}
                return out;
    }
    // columns read by parse: [2] record type, [4] output width, [6] CSV column, [7] skip flag, [8] value type
    Object[][][] parsedata = {

{{"GrpInfPrem","Header(GrpInfPrem)","GrpInfPrem",1,10,3,-1,"1","String"},
{"Province","Province","GrpInfPrem",11,2,0,0,"0","String"},
{"Territory","Territory","GrpInfPrem",13,10,0,1,"0","Integer"},
{"Vehicle","Veh. Type","GrpInfPrem",23,2,0,1,"1","Integer"},
{"Clss","Class","GrpInfPrem",25,2,1,2,"0","Integer"},
{"Dr","Drive Record","GrpInfPrem",27,5,1,3,"0","Integer"},
{"Dddc","DC Deductible","GrpInfPrem",32,5,1,4,"0","Integer"},
{"Ddcl","CL Deductible","GrpInfPrem",37,5,1,5,"0","Integer"},
{"Ddcm","CM Deductible","GrpInfPrem",42,5,1,6,"0","Integer"},
{"Covsp1","SP Deductible","GrpInfPrem",47,5,0,7,"0","Integer"},
{"Rgab","AB Rating Group","GrpInfPrem",52,2,1,8,"0","String"},
{"Rgcl","CL Rating Group","GrpInfPrem",54,2,1,9,"0","String"},
{"Rgdc","DC Rating Group","GrpInfPrem",56,2,1,9,"3","String"},
{"Rgcm","CM Rating Group","GrpInfPrem",58,2,1,10,"0","String"},
{"Rg","MSRP Rating Group","GrpInfPrem",60,2,1,11,"0","String"},
{" Coverage "," Coverage ","GrpInfPrem",62,15,0,12,"0","String"},
{"Units","Veh. Units","GrpInfPrem",77,5,8,13,"0","Float"},
{"Ll","Policy Limit","GrpInfPrem",82,5,1,14,"0","Float"},
{"Age","Age","GrpInfPrem",87,9,1,15,"2","String"},
{"Engn","Engin CC","GrpInfPrem",96,9,1,16,"2","String"},
{"ATV Type","ATV Type","GrpInfPrem",105,6,0,17,"2","String"},
{"Campers Type","Campers Type","GrpInfPrem",111,15,0,18,"2","String"},
{"Ll2","Bus Limit PHPD","GrpInfPrem",126,5,1,19,"0","Integer"},
{"Owner","Owner","GrpInfPrem",131,17,1,20,"2","String"},
{"Used","Ambulance Type","GrpInfPrem",148,21,1,21,"2","String"},
{"Seat","Seating","GrpInfPrem",169,9,1,22,"2","String"},
{"Dist","Distance","GrpInfPrem",178,26,1,23,"2","String"},
{"Tr","Trailer","GrpInfPrem",204,2,1,24,"0","String"},
{"Price1","Camper Price","GrpInfPrem",206,11,0,25,"0","Integer"},
{"Price2","Bus Price","GrpInfPrem",217,6,0,26,"0","Integer"},
{"Yl","License Year","GrpInfPrem",223,8,1,27,"0","String"},

{"MSRP cost","MSRP cost","GrpInfPrem",231,13,0,28,"0","Float"},
{"MSRP year","MSRP year","GrpInfPrem",244,13,0,29,"0","Float"},

{"Tp","TPL","GrpInfPrem",257,10,4,30,"0","Float"},
{"Sa","SectA","GrpInfPrem",267,10,4,31,"0","Float"},
{"Bi","BI","GrpInfPrem",277,10,4,32,"0","Float"},
{"Pd","PDT","GrpInfPrem",287,10,4,33,"0","Float"},
{"Dc","PDDC","GrpInfPrem",297,10,4,34,"0","Float"},
{"Cl","CL","GrpInfPrem",307,10,4,35,"0","Float"},
{"Cm","CM","GrpInfPrem",317,10,4,36,"0","Float"},
{"Ap","AP","GrpInfPrem",327,10,4,37,"0","Float"},
{"Sp","SP","GrpInfPrem",337,10,4,38,"0","Float"},
{"Ab","AB","GrpInfPrem",347,10,4,39,"0","Float"},
{"Ua","UA","GrpInfPrem",357,10,4,40,"0","Float"},
{"Um","Um","GrpInfPrem",367,10,4,41,"0","Float"},
{"Tt","Tt","GrpInfPrem",377,10,4,41,"4","Float"},
{"Av","Av","GrpInfPrem",387,10,4,41,"4","Float"},

{"Optionalendorseprm","Optionalendorseprm","GrpInfPrem",397,10,4,42,"0","Float"},
{"Optionalendorsetext","Optionalendorsetext","GrpInfPrem",407,500,2,43,"0","String"},
{"Optionalsurchargeprm","Optionalsurchargeprm","GrpInfPrem",907,10,4,44,"0","Float"},
{"Optionalsurchargetext","Optionalsurchargetext","GrpInfPrem",917,100,2,45,"0","String"},
{"Optionalabprm","Optionalabprm","GrpInfPrem",1017,10,4,46,"0","Float"},
{"Optionalabtext","Optionalabtext","GrpInfPrem",1027,100,2,47,"0","String"},

{" Fleet Summary "," Fleet Summary ","GrpInfPrem",1127,15,0,48,"0","String"},
{"Tpf","TPL","GrpInfPrem",1142,10,4,49,"0","Float"},
{"Saf","SectA","GrpInfPrem",1152,10,4,50,"0","Float"},
{"Bif","BI","GrpInfPrem",1162,10,4,51,"0","Float"},
{"Pdf","PDT","GrpInfPrem",1172,10,4,52,"0","Float"},
{"Dcf","PDDC","GrpInfPrem",1182,10,4,53,"0","Float"},
{"Clf","CL","GrpInfPrem",1192,10,4,54,"0","Float"},
{"Cmf","CM","GrpInfPrem",1202,10,4,55,"0","Float"},
{"Apf","AP","GrpInfPrem",1212,10,4,56,"0","Float"},
{"Spf","SP","GrpInfPrem",1222,10,4,57,"0","Float"},
{"Abf","AB","GrpInfPrem",1232,10,4,58,"0","Float"},
{"Uaf","UA","GrpInfPrem",1242,10,4,59,"0","Float"},
{"Umf","Umf","GrpInfPrem",1252,10,4,60,"0","Float"},

{" Endorse "," Endorse ","GrpInfPrem",1262,10,0,61,"0","Float"},
{" Surcharge "," Surcharge ","GrpInfPrem",1272,10,0,62,"0","Float"},
{" Opt. AB "," Opt. AB ","GrpInfPrem",1282,10,0,63,"0","Float"},
{"Ttf","Ttf","GrpInfPrem",1292,10,4,64,"0","Float"},
{"Avf","Avf","GrpInfPrem",1302,10,4,65,"0","Float"},

{"PolInf","Header(PolInf)","PolInf",1,10,3,65,"1","String"},
{"Clientname","Client","PolInf",11,30,2,66,"2","String"},
{"Underwriter","Underwriter","PolInf",41,30,2,67,"2","String"},
{"Policynumber","Policy","PolInf",71,10,2,68,"2","String"},
{"Dateeff","Effective Datex","PolInf",81,10,7,69,"2","String"},
{"Daterec","Record Datex","PolInf",91,10,7,70,"2","String"},
{"Comments","Comment","PolInf",101,100,2,71,"2","String"},

{"Exp7","Header(HisExp)","HisExp",1,10,6,71,"1","String"},
{"Exp9","Accident Period","HisExp",11,21,6,73,"2","String"},
{"Exp1","Mandatory Exposures","HisExp",32,5,6,74,"0","Float"},
{"Exp2","CL Exposures","HisExp",37,5,6,75,"0","Float"},
{"Exp3","CM Exposures","HisExp",42,5,6,76,"0","Float"},
{"Exp4","AP Exposures","HisExp",47,5,6,77,"0","Float"},
{"Exp5","SP Exposures","HisExp",52,5,6,78,"0","Float"},
{"Exp8","Number of Exposure Years","HisExp",57,1,6,72,"0","Float"},
{"Exp6","ON Exposures","HisExp",58,5,6,72,"4","Float"},

{"Claim","Header(Claim)","Claim",1,10,3,72,"1","String"},
{"Periods","Accident Period","Claim",11,21,1,79,"2","String"},
{"Province","Province","Claim",32,20,1,80,"0","String"},
{"Cov","Coverage","Claim",52,20,1,81,"0","String"},
{"Vehicle2","Veh. Type","Claim",72,3,0,82,"0","String"},
{"Counts","Count","Claim",75,3,8,83,"0","Float"},
{"Amount","Incurred Losses","Claim",78,10,8,84,"0","Float"},
{"Msl","Msl","Claim",88,10,0,85,"0","Float"}

}
};
}
