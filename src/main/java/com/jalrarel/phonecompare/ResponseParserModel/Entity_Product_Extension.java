/*
 * Holds a product's id, name, launch, added and announce dates as strings, and supplies four
 * static comparators for sorting lists of these objects. Two order by product_name ignoring case,
 * ascending or descending; two order by announce_date parsed as yyyy-MM-dd, placing null dates
 * last and, through parseRank, unparseable dates after parseable ones. Instances are Serializable,
 * while the comparators are static fields and so are not part of any instance's serialized state.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

public class Entity_Product_Extension implements Serializable {

    private String product_id;

    private String launch_date;

    private String date_added;

    public String product_name;

    private String announce_date;

    /**
     * All five values are stored as given; no date is parsed or checked until a date comparator
     * runs.
     */
    public Entity_Product_Extension(String product_id, String launch_date, String date_added, String product_name, String announce_date) {
        this.product_id = product_id;
        this.launch_date = launch_date;
        this.date_added = date_added;
        this.product_name = product_name;
        this.announce_date = announce_date;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getLaunch_date() {
        return launch_date;
    }

    public void setLaunch_date(String launch_date) {
        this.launch_date = launch_date;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getAnnounce_date() {
        return announce_date;
    }

    public void setAnnounce_date(String announce_date) {
        this.announce_date = announce_date;
    }

    @Override
    public String toString() {
        return "ClassPojo [product_id = " + product_id + ", launch_date = " + launch_date + ", date_added = " + date_added + ", product_name = " + product_name + ", announce_date = " + announce_date + "]";
    }

    // 0 when the date parses, 1 when it does not, so unreadable dates sort after readable ones.
    private static int parseRank(SimpleDateFormat sdf, String date) {
        try {
            sdf.parse(date);
            return 0;
        } catch (ParseException e) {
            return 1;
        }
    }
    
    /**
     * Sorts by product_name ignoring case, so "galaxy" and "Galaxy" compare as 0 and keep their
     * relative order in a stable sort such as Collections.sort. Both names must be non-null, since
     * compareToIgnoreCase is called on the first and given the second.
     */
    public static Comparator<Entity_Product_Extension> AscCompareProduct = new Comparator<Entity_Product_Extension>() {

		public int compare(Entity_Product_Extension s1, Entity_Product_Extension s2) {

           String proName = s1.getProduct_name();

           String proName2 = s2.getProduct_name();

           //ascending order
           return proName.compareToIgnoreCase(proName2);
       }
	   };
	   
	   /**
	    * Same rule as AscCompareProduct with the operands swapped, so "apple" sorts after "Zeta".
	    */
	   public static Comparator<Entity_Product_Extension> DesCompareProduct = new Comparator<Entity_Product_Extension>() {

			public int compare(Entity_Product_Extension s1, Entity_Product_Extension s2) {

	           String proName = s1.getProduct_name();

	           String proName2 = s2.getProduct_name();

	           //descending order
	           return proName2.compareToIgnoreCase(proName);
	       }
		   };
		   
		   public static Comparator<Entity_Product_Extension> AscCompareDate = new Comparator<Entity_Product_Extension>() {

				public int compare(Entity_Product_Extension s1, Entity_Product_Extension s2) {

					int result = -1;
			        // A new formatter is made per call, so no SimpleDateFormat instance is shared
			        // between comparisons or threads. It is lenient by default, so an out-of-range
			        // date such as 2019-02-30 parses and rolls into March instead of failing.
			        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			        String announceDate1=s1.getAnnounce_date();
			        String announceDate2=s2.getAnnounce_date();
			         // Null announce dates sort after any non-null date; two nulls compare as
			         // equal.
			         if(announceDate1==null && announceDate2==null)
			         {
			            result=0;
			         }
			         else if(announceDate1==null && announceDate2!=null)
			         {
			             result=1;
			         }
			         else if(announceDate1!=null && announceDate2==null)
			         {
			             result=-1;
			         }
			         else
			         {
			             try {
							result=sdf.parse(s1.getAnnounce_date()).compareTo(sdf.parse(s2.getAnnounce_date()));
						} catch (ParseException e) {
							e.printStackTrace();
							// Reached when either date fails to parse: parseRank gives 0 or 1 per
							// side, so "2019-05-01" against "unknown" yields 0 - 1 = -1 and the
							// dated product comes first, while two unparseable dates yield 0.
							result=parseRank(sdf, announceDate1)-parseRank(sdf, announceDate2);
						}
			         }
					return result;
		       }
			   };
			   
			   public static Comparator<Entity_Product_Extension> DesCompareDate = new Comparator<Entity_Product_Extension>() {

					public int compare(Entity_Product_Extension s1, Entity_Product_Extension s2) {

						  int result = -1;
					        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
					        String announceDate1=s1.getAnnounce_date();
					        String announceDate2=s2.getAnnounce_date();
					         if(announceDate1==null && announceDate2==null)
					         {
					            result=0;
					         }
					         else if(announceDate1==null && announceDate2!=null)
					         {
					             result=1;
					         }
					         else if(announceDate1!=null && announceDate2==null)
					         {
					             result=-1;
					         }
					         else
					         {
					             try {
									// Only the parsed comparison is reversed here; nulls and
									// unparseable dates still sort last, exactly as in
									// AscCompareDate.
									result=sdf.parse(s2.getAnnounce_date()).compareTo(sdf.parse(s1.getAnnounce_date()));
								} catch (ParseException e) {
									e.printStackTrace();
									result=parseRank(sdf, announceDate1)-parseRank(sdf, announceDate2);
								}
					         }
							return result;
				       }
					   };
    
	   
	
}
