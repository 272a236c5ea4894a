/*
 * Holds a single constant, baseUrl, which is fixed when the class initializes. The value comes
 * from the textphoto.baseUrl system property, or otherwise from a 100-byte table built by an
 * anonymous object and turned into a String. Nothing else in the class is shown.
 */
package evtalio.textphoto;

public final class StringTable {
    /**
     * The value is computed once, when the class initializes, by calling toString on an anonymous
     * object. That fills a fixed 100-byte buffer, one byte per assignment below. Each byte is the
     * low 8 bits of t shifted right without sign extension; for example, 0x12345678 >>> 8 is
     * 0x123456, which casts to 0x56. The variable t is overwritten before each use, so every line
     * stands on its own. Changing any constant or shift changes exactly one byte. The JVM system
     * property textphoto.baseUrl, when set, takes the place of this value.
     */
    public static final String baseUrl=System.getProperty("textphoto.baseUrl",new Object(){int t;public String toString(){byte[]buf=new byte[100];
    // Java evaluates arguments before the call, so this table is built even when the system
    // property is set and its result is then dropped. Each line keeps bits s through s+7 of its
    // constant, where s is the shift; with s = 11, bits 11 to 18 become the byte.
    t=-1927069276;buf[0]=(byte)(t>>>11);
    t=1584631434;buf[1]=(byte)(t>>>5);
    t=-346444142;buf[2]=(byte)(t>>>5);
    t=81859043;buf[3]=(byte)(t>>>17);
    t=1104910628;buf[4]=(byte)(t>>>11);
    t=2020950196;buf[5]=(byte)(t>>>17);
    t=-556599515;buf[6]=(byte)(t>>>12);
    t=387421474;buf[7]=(byte)(t>>>15);
    t=1478292198;buf[8]=(byte)(t>>>14);
    t=1818460420;buf[9]=(byte)(t>>>21);
    t=328483873;buf[10]=(byte)(t>>>19);
    t=1720035202;buf[11]=(byte)(t>>>10);
    t=-1691863008;buf[12]=(byte)(t>>>7);
    t=393539104;buf[13]=(byte)(t>>>16);
    t=-295835937;buf[14]=(byte)(t>>>17);
    t=1040968954;buf[15]=(byte)(t>>>5);
    t=2076871544;buf[16]=(byte)(t>>>3);
    t=1266347345;buf[17]=(byte)(t>>>19);
    // At a shift of 24 the byte is the top eight bits of t, so for a positive constant like this
    // one the byte lies between 0 and 127.
    t=1734649246;buf[18]=(byte)(t>>>24);
    t=-945988859;buf[19]=(byte)(t>>>6);
    t=289416597;buf[20]=(byte)(t>>>2);
    t=1294515172;buf[21]=(byte)(t>>>10);
    t=2001495105;buf[22]=(byte)(t>>>13);
    t=-776849438;buf[23]=(byte)(t>>>7);
    t=191643956;buf[24]=(byte)(t>>>19);
    t=1105772458;buf[25]=(byte)(t>>>10);
    t=-1153460516;buf[26]=(byte)(t>>>4);
    t=-1240428861;buf[27]=(byte)(t>>>1);
    t=-624510636;buf[28]=(byte)(t>>>17);
    t=-909454472;buf[29]=(byte)(t>>>18);
    t=1541036010;buf[30]=(byte)(t>>>22);
    t=-1529253020;buf[31]=(byte)(t>>>8);
    // The zeros that >>> brings in from the left only reach bits 32-s and above. For every shift
    // used here, from 1 to 24, those bits lie above the low byte, so the byte would be the same
    // with >>. For a negative t and s = 18, the fill reaches only bits 14 to 31.
    t=-1463821470;buf[32]=(byte)(t>>>18);
    t=501980072;buf[33]=(byte)(t>>>11);
    t=1350761834;buf[34]=(byte)(t>>>12);
    t=748952858;buf[35]=(byte)(t>>>12);
    t=-715087266;buf[36]=(byte)(t>>>3);
    t=789682838;buf[37]=(byte)(t>>>10);
    t=233288893;buf[38]=(byte)(t>>>18);
    t=-1271102689;buf[39]=(byte)(t>>>3);
    t=-1318224532;buf[40]=(byte)(t>>>23);
    t=-607703771;buf[41]=(byte)(t>>>19);
    t=405273978;buf[42]=(byte)(t>>>15);
    t=-1120822339;buf[43]=(byte)(t>>>18);
    t=-884890955;buf[44]=(byte)(t>>>7);
    t=-2108844232;buf[45]=(byte)(t>>>13);
    t=955182043;buf[46]=(byte)(t>>>9);
    t=1129629333;buf[47]=(byte)(t>>>19);
    t=-754899805;buf[48]=(byte)(t>>>1);
    t=-129660532;buf[49]=(byte)(t>>>2);
    t=-1999498291;buf[50]=(byte)(t>>>3);
    t=209379241;buf[51]=(byte)(t>>>22);
    t=-1025569544;buf[52]=(byte)(t>>>20);
    t=-347219052;buf[53]=(byte)(t>>>21);
    t=273901738;buf[54]=(byte)(t>>>1);
    t=-391374441;buf[55]=(byte)(t>>>2);
    t=87638040;buf[56]=(byte)(t>>>15);
    t=-108084931;buf[57]=(byte)(t>>>19);
    t=-78964940;buf[58]=(byte)(t>>>16);
    t=-1429292604;buf[59]=(byte)(t>>>17);
    t=579693642;buf[60]=(byte)(t>>>23);
    t=-289281498;buf[61]=(byte)(t>>>21);
    t=-1435939911;buf[62]=(byte)(t>>>8);
    t=1250976726;buf[63]=(byte)(t>>>9);
    t=-1689372709;buf[64]=(byte)(t>>>23);
    t=-1621293666;buf[65]=(byte)(t>>>2);
    t=142301216;buf[66]=(byte)(t>>>11);
    t=1384666169;buf[67]=(byte)(t>>>8);
    t=-802784646;buf[68]=(byte)(t>>>15);
    t=-2102728283;buf[69]=(byte)(t>>>15);
    t=-1302049220;buf[70]=(byte)(t>>>5);
    t=1305160476;buf[71]=(byte)(t>>>13);
    t=858490301;buf[72]=(byte)(t>>>23);
    t=443865018;buf[73]=(byte)(t>>>16);
    t=-889057534;buf[74]=(byte)(t>>>11);
    t=-1283014287;buf[75]=(byte)(t>>>19);
    t=1168735643;buf[76]=(byte)(t>>>18);
    t=163725580;buf[77]=(byte)(t>>>21);
    t=-1982803827;buf[78]=(byte)(t>>>14);
    t=652329840;buf[79]=(byte)(t>>>23);
    t=-1894328335;buf[80]=(byte)(t>>>6);
    t=71935781;buf[81]=(byte)(t>>>16);
    t=-484529893;buf[82]=(byte)(t>>>7);
    t=-668316140;buf[83]=(byte)(t>>>15);
    t=919358717;buf[84]=(byte)(t>>>8);
    t=-1514143334;buf[85]=(byte)(t>>>3);
    t=-104780511;buf[86]=(byte)(t>>>2);
    t=-1118988644;buf[87]=(byte)(t>>>18);
    t=-537907754;buf[88]=(byte)(t>>>2);
    t=429672580;buf[89]=(byte)(t>>>5);
    t=1835365867;buf[90]=(byte)(t>>>21);
    t=-1560916212;buf[91]=(byte)(t>>>20);
    t=852937266;buf[92]=(byte)(t>>>23);
    t=975344576;buf[93]=(byte)(t>>>3);
    t=-1296008866;buf[94]=(byte)(t>>>23);
    t=1661139626;buf[95]=(byte)(t>>>24);
    t=451541837;buf[96]=(byte)(t>>>11);
    t=-288528112;buf[97]=(byte)(t>>>8);
    t=186838837;buf[98]=(byte)(t>>>19);
    t=-1850552511;buf[99]=(byte)(t>>>6);
    // new String(byte[]) decodes with the platform default charset, so bytes of 128 or more may
    // give different characters on different platforms.
    return new String(buf);}}.toString());}
