/*
 * Constants naming the keys under which values are stored in preferences.
 */
package com.company.yijiayi.utils.shared;

public interface SharedKey {
    String UID= "UID";
    String TOKEN= "TOKEN";
    /**
     * The stored key differs from the constant name, so USERNAME reads and writes the entry
     * "NAME".
     */
    String USERNAME= "NAME";
    String ACCOUNT= "ACCOUNT";
    String ICON= "ICON";
    String ISFIRST= "ISFIRST";
    String ISLIVE= "ISLIVE";
    String ISMAIN= "ISMAIN";
    String ISSPLASH= "ISSPLASH";
    String RONGTOKEN= "RONGTOKEN";
    String PHONE= "PHONE";
    String DATE= "DATE";


}
