/*
 * Holds the name of the "settings" preferences file and the string keys that Settings and
 * FirstActivity use to read and write entries in it.
 */
package com.example.glorification;

/*
 * Keys of the shared preferences used by Settings
 */
interface IQSettingsConstants {
    String kSettings = "settings";
    String kSound = "sound_enabled";
    String kLanguage = "language";
    String kNumberr0 = "number_remark0";
    String kNumberr1 = "number_remark1";
    String kNumberr2 = "number_remark2";
    String kNumberr3 = "number_remark3";
    String kNumberr4 = "number_remark4";
    String kNumberr5 = "number_remark5";
    String kNumberr6 = "number_remark6";
    String kNumberr7 = "number_remark7";
    /**
     * This key and sizefont sit in the same file as the keys with the k prefix.
     */
    String vibrate = "vibrate_enabled";
    String sizefont = "size_font";
}
