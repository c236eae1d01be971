/*
 * Builds one Config from a SAX stream of the config feed. startElement opens Module, Security,
 * Buttons and Segment objects and raises a flag for the block being read, characters gathers text
 * into a shared buffer, and endElement maps that trimmed text onto setters chosen by the open
 * block, then clears the buffer. Closing MODULE, BUTTON or SEGMENT adds that object to the Config,
 * and closing SECURITY attaches the Security. A CONFIG start tag must come first, since the other
 * branches write into the config it creates. Any exception in endElement, such as a number that
 * fails to parse, marks the parse as failed, and endDocument then drops the result so getConfig
 * returns null.
 */
package com.talredex.Straxis.Config.feed;

import android.os.Parcelable;
import android.util.Log;

import com.talredex.Straxis.ActivityPicker;
import com.talredex.Straxis.Common.Parse.ParcelHandler;
import com.talredex.Straxis.Common.Parse.ParcelType;
import com.talredex.Straxis.Config.Model.Buttons;
import com.talredex.Straxis.Config.Model.Config;
import com.talredex.Straxis.Config.Model.Module;
import com.talredex.Straxis.Config.Model.Security;
import com.talredex.Straxis.Config.Model.Segment;

import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * SAX handler that parses the config feed into a single {@link Config} object.
 * {@link ConfigFeedParser#getConfig()} returns the parsed config.
 */
public final class ConfigFeedParser extends ParcelHandler {

    /**
     * config is created on CONFIG and read out through getConfig and getParcelable; module,
     * security, currentButton and segment hold the object being filled, and the in* flags say
     * which block is open so endElement picks the right branch for a closing tag.
     */
    private Config config;
    private Module module;
    /**
     * Holds the text from every characters call since the last endElement; it is cleared only at
     * the end of an element, so whitespace before a child's start tag joins that child's text and
     * is removed by the trim.
     */
    private StringBuffer textBuffer = new StringBuffer();
    /**
     * Set by any exception in endElement and read once in endDocument; failures in startElement
     * never set it.
     */
    private boolean parseFailed;
    private boolean inModule = false;
    private boolean inSecurity;
    private Security security;
    private boolean inButton = false;
    private Buttons currentButton;
    private boolean inSegment = false;
    private Segment segment;
    private boolean inPush;
    private boolean inDesire2Learn;
    private boolean inReminder;

    /**
     * default false unless explicitly enabled
     */
    private boolean enabled;

    /**
     * Creates a parser for the config feed.
     */
    public ConfigFeedParser() {
        super();
    }

    /**
     * Creates a parser for the config feed.
     *
     * @param isDebugMode value kept in {@link #enabled}
     */
    public ConfigFeedParser(boolean isDebugMode) {
        super();
        this.enabled = isDebugMode;
    }

   /**
    * Get the parsed config.
    *
    * @return the config, or null if nothing was parsed or parsing failed
    */
    public Config getConfig() {
        return config;
    }

    @Override
    public void setParcelable(Parcelable parcelable)
    {
        // Replaces the parsed config with the given one, so getConfig and getParcelable return it
        // afterwards.
        config= (Config)parcelable;
    }

    @Override
    public ParcelType getType(){
        // Declares a single parcelable result, which is why getList returns null.
        return ParcelType.TYPE_PARCELABLE;
    }

    /**
     * Get the creator for the parsed Config
     */
    @Override
    public Parcelable.Creator getCreator(){
        return Config.CREATOR;
    }


    @Override
    public void characters(final char[] chars, final int start, final int length) {
        try {
            // SAX may split one element's text across several calls, so chunks are appended rather
            // than assigned.
            textBuffer.append(chars, start, length);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), " :raised in characters()..." + e.toString());
        }
    }

    @Override
    public List<? extends Parcelable> getList() {
        return null;
    }

    @Override
    public Parcelable getParcelable() {
        return config;
    }

    @Override
    public void endDocument() {
        super.endDocument();
        // The collected modules are cleared before the reference is dropped, so after a failed
        // parse getConfig and getParcelable return null.
        if (parseFailed) {
            config.getModules().clear();
            config = null;
        }
    }

    @Override
    public void endElement(final String uri, final String name, final String qName) {
        try {

            // Every value is trimmed, and a literal "&amp;" still in the decoded text becomes "&".
            // For example, " Arts &amp; Music " yields "Arts & Music".
            final String detectedChars = textBuffer.toString().trim().replaceAll("&amp;", "&");

            // The open block is checked first: inside a module, security or button block only that
            // block's names are matched, and an unmatched closing tag is ignored. Outside them,
            // the top-level names from GACODE to CHANTMEDIA are tested before the push,
            // Desire2Learn and reminder blocks, so those names set Config fields even inside those
            // blocks.
            if (inModule) {
                if (name.equalsIgnoreCase("MODNAME")) {
                    module.setName(detectedChars);
                } else if (name.equalsIgnoreCase("DISPLAY")) {
                    module.setPath(detectedChars);
                } else if (name.equalsIgnoreCase("SECURITY")) {
                    module.setLabel(detectedChars);
                } else if (name.equalsIgnoreCase("FLOWSORT")) {
                    // Non-digits are stripped before parsing, so "12px" gives 12 and "-3" gives 3;
                    // text with no digits leaves an empty string, which throws
                    // NumberFormatException and fails the whole parse.
                    module.setPosition(Integer.parseInt(detectedChars.replaceAll("[^0-9]", "")));
                } else if (name.equalsIgnoreCase("PRIMARYICON")) {
                    module.setUrl(detectedChars);
                } else if (name.equalsIgnoreCase("SECONDARYICON")) {
                    module.setDescription(detectedChars);
                } else if (name.equalsIgnoreCase("LISTSORT")) {
                    module.setCount(Integer.parseInt(detectedChars.replaceAll("[^0-9]", "")));
                } else if (name.equalsIgnoreCase("FEEDURL")) {
                    module.setIcon(detectedChars);

                } else if (name.equalsIgnoreCase("MODULE")) {
                    // The module is added only at its end tag, after all its child values have
                    // been set.
                    config.addModule(module);
                    inModule = false;
                } else if (name.equalsIgnoreCase("BASEMODULEID")) {
                    module.setLevel(Integer.parseInt(detectedChars.replaceAll("[^0-9]", "")));
                }
            } else if (inSecurity) {
                if (name.equalsIgnoreCase("GROUPSUBMIT")) {
                    security.setHashAlgorithm(detectedChars);
                } else if (name.equalsIgnoreCase("PRIVATESUBMIT")) {
                    security.setSignature(detectedChars);
                } else if (name.equalsIgnoreCase("PRIVATEHELPURL")) {
                    security.setMode(detectedChars);
                } else if (name.equalsIgnoreCase("PROTECTEDREQUEST")) {
                    security.setChecksum(detectedChars);
                } else if (name.equalsIgnoreCase("PROTECTEDSUBMIT")) {
                    security.setKeyAlias(detectedChars);
                } else if (name.equalsIgnoreCase("PROTECTEDREQUESTSTR")) {
                    security.setKeyStore(detectedChars);
                } else if (name.equalsIgnoreCase("PROTECTEDRESPONSESTR")) {
                    security.setCipher(detectedChars);
                } else if (name.equalsIgnoreCase("SECURITY")) {
                    inSecurity = false;
                    config.setSecurity(security);
                }
            } else if (inButton) {
                // TEXT is tested by a separate if, so for a TEXT tag the else-if chain below still
                // runs but matches nothing.
                if (name.equalsIgnoreCase("TEXT")) {
                    currentButton.setIcon(detectedChars);
                }
                if (name.equalsIgnoreCase("ICON")) {
                    currentButton.setAction(detectedChars);
                } else if (name.equalsIgnoreCase("TYPE")) {
                    currentButton.setLeft(Integer.parseInt(detectedChars.replaceAll("[^0-9]", "")));
                } else if (name.equalsIgnoreCase("ORDER")) {
                    currentButton.setTop(Integer.parseInt(detectedChars.replaceAll("[^0-9]", "")));
                } else if (name.equalsIgnoreCase("LINK")) {
                    currentButton.setTag(detectedChars);
                } else if (name.equalsIgnoreCase("BUTTON")) {
                    config.addButton(currentButton);
                    inButton = false;
                }
            } else if (name.equalsIgnoreCase("GACODE")) {
                config.setToken(detectedChars);
            } else if (name.equalsIgnoreCase("APPNAME")) {
                config.setServerUrl(detectedChars);
            } else if (name.equalsIgnoreCase("APPTYPE")) {
                config.setAppName(detectedChars);
            } else if (name.equalsIgnoreCase("DISTRICTAPP")) {
                // These flags are true only for exactly "1" after trimming; "true" or "01" give
                // false.
                config.setAnalytics(detectedChars.equalsIgnoreCase("1"));
            } else if (name.equalsIgnoreCase("ISCELSIUS")) {
                config.setLocked(detectedChars.equalsIgnoreCase("1"));
            } else if (name.equalsIgnoreCase("STRICT")) {
                // Unlike the module numbers, STRICT is parsed without stripping, so "2" gives 2
                // while "v2" fails the parse.
                config.setVersion(Integer.parseInt(detectedChars));
            } else if (name.equalsIgnoreCase("INSTANCEID")) {
                 config.setTitle(detectedChars);
            } else if (name.equalsIgnoreCase("INACTIVE")) {
                config.setOffline(detectedChars.equalsIgnoreCase("1"));
           } else if (name.equalsIgnoreCase("HASCATEGORY")) {
                config.setEncrypted(detectedChars.equalsIgnoreCase("1"));
            } else if (name.equalsIgnoreCase("INACTIVETEXT")) {
                config.setHost(detectedChars);
            } else if (name.equalsIgnoreCase("INACTIVELINK")) {
                config.setEndpoint(detectedChars);
            } else if (name.equalsIgnoreCase("INACTIVEBUNDLEID")) {
                config.setRegion(detectedChars);
            } else if (name.equalsIgnoreCase("PRIMARY")) {
                // An empty value leaves the header unset; otherwise the number goes through
                // layoutName, so "3" gives "grid" and "7" gives null.
                if (detectedChars != null && !detectedChars.isEmpty()) {
                    config.setHeader(layoutName(Integer.parseInt(detectedChars)));
                }
            } else if (name.equalsIgnoreCase("SECONDARY")) {
                if (detectedChars != null && !detectedChars.isEmpty()) {
                    config.setFooter(layoutName(Integer.parseInt(detectedChars)));
                }
            } else if (name.equalsIgnoreCase("CHANTMEDIA")) {
                config.setSubtitle(detectedChars);
            } else if (inPush) {
                if (name.equals("GCMPROJECTID")) {
                    config.setLogo(detectedChars);
                } else if (name.equals("ENABLED")) {
                    // Only the text "true", in any case, sets this; "1" gives false.
                    config.setRooted(detectedChars.equalsIgnoreCase("true"));
                } else if (inSegment) {
                    if (name.equals("ID")) {
                        segment.setStart(detectedChars);
                    } else if (name.equals("TITLE")) {
                        segment.setEnd(detectedChars);
                    } else if (name.equals("SEGMENT")) {
                        inSegment = false;
                        config.addSegment(segment);
                    }
                } else if (name.equals("PUSH")) {
                    inPush = false;
                }
            } else if (inDesire2Learn) {

                if (name.equals("HOSTURL")) {
                    config.setSalt(detectedChars);
                } else if (name.equals("APPID")) {
                    config.setApiKey(detectedChars);
                } else if (name.equals("APPKEY")) {
                    config.setSecret(detectedChars);
                } else if (name.equalsIgnoreCase("DESIRE2LEARN")) {
                    inDesire2Learn = false;
                }
            } else if (inReminder) {
                if (name.equals("REMINDERTITLE")) {
                    config.setLanguage(detectedChars);
                } else if (name.equals("REMINDERTEXT")) {
                    config.setCountry(detectedChars);
                } else if (name.equals("REMINDERDATE")) {
                    config.setTimezone(detectedChars);
                } else if (name.equals("REMINDERLINK")) {
                    config.setBuild(detectedChars);
                } else if (name.equalsIgnoreCase("REMINDER")) {
                    inReminder = false;
                }
            }

            // Cleared after every element so the next element's text starts empty; each catch
            // below clears it too.
            textBuffer.setLength(0);
        } catch (final NumberFormatException e) {
            // A bad number anywhere marks the parse failed; parsing continues, but endDocument
            // will discard the config.
            parseFailed = true;
            Log.e("ConfigFeedParser", "Exception at End Element", e);
            textBuffer.setLength(0);
        } catch (final Exception e) {
            parseFailed = true;
            Log.e("ConfigFeedParser", "Exception at End Element" + e.getMessage());
            textBuffer.setLength(0);
        }
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    /**
     * Get element name
     *
     * @return string of element name
     */
    @Override
    public String getName() {
        return "config";
    }

    @Override
    public void startElement(final String uri, final String name, final String qName, final Attributes attributes) {

        try {
            // Each CONFIG start tag creates a new Config, replacing any earlier one.
            if (name.equalsIgnoreCase("CONFIG")) {
                config = new Config();

            } else if (name.equalsIgnoreCase("MODULE")) {
                inModule = true;
                module = new Module();
                // The id and enabled attributes are needed here: if either is missing or id is not
                // a number, the exception is only logged, the module keeps what was set before it,
                // and it is still added when MODULE closes.
                module.setType(Integer.parseInt(attributes.getValue("id")));
                module.setEnabled(attributes.getValue("enabled").equals("1"));


                // A module enabled in the feed stays enabled only if
                // ActivityPicker.isModuleVisible allows its type; a feed value other than "1" is
                // never turned on here.
                if (module.getEnabled()) {
                    module.setEnabled(ActivityPicker.isModuleVisible(module.getType()));
                }
            } else if (!inModule&&name.equalsIgnoreCase("SECURITY")) {
                inSecurity = true;
                security = new Security();
            } else if (inSecurity) {
                if (name.equalsIgnoreCase("GROUPSUBMIT")) {
                    // The parameters attribute is split on commas without trimming, so "a, b"
                    // gives "a" and " b".
                    security.setWhitelist(Arrays.asList(attributes.getValue("parameters").split(",")));
                } else if (name.equalsIgnoreCase("PRIVATESUBMIT")) {
                    security.setBlacklist(Arrays.asList(attributes.getValue("parameters").split(",")));
                } else if (name.equalsIgnoreCase("PROTECTEDREQUEST")) {
                    security.setPinnedKeys(Arrays.asList(attributes.getValue("parameters").split(",")));
                } else if (name.equalsIgnoreCase("PROTECTEDSUBMIT")) {
                    security.setAllowedOrigins(Arrays.asList(attributes.getValue("parameters").split(",")));
                } else if (name.equalsIgnoreCase("DIRECTORY")) {
                    // DIRECTORY inside a security block sets a Config flag that is true only for
                    // the exact text "true".
                    config.setMaintenance(attributes.getValue("visible").equals("true"));
                }
            } else if (name.equalsIgnoreCase("BUTTON")) {
                inButton = true;
                currentButton = new Buttons();

                currentButton.setLabel(attributes.getValue("id"));

            } else if (name.equalsIgnoreCase("PUSH")) {
                inPush = true;

            } else if (name.equalsIgnoreCase("SEGMENT")) {
                segment = new Segment();
                inSegment = true;

            } else if (inModule && name.equalsIgnoreCase("FLOWSORT")) {
                // Visibility is set only when a default attribute is present, and is true only for
                // exactly "1".
                if (attributes.getValue("default") != null)
                    module.setVisible(attributes.getValue("default").equals("1"));

            } else if (name.equalsIgnoreCase("DESIRE2LEARN")) {
                // Needs config to exist; if it is null the exception is only logged and the block
                // flag stays false.
                config.markLoaded();
                inDesire2Learn = true;

            } else if (name.equalsIgnoreCase("REMINDER")) {
                config.markReady();
                inReminder = true;
            }
        } catch (final Exception e) {
            Log.e("ConfigFeedParser", "Exception at Start Element", e);
        }
    }


    /**
     * Maps a layout number to a style name: 1 to 6 and 8 have names, and any other value, such as
     * 0 or 7, gives null.
     */
    private static String layoutName(int layoutStyle) {
        String name = null;

        if (layoutStyle == 1) {
            name = "coverflow";
        } else if (layoutStyle == 2) {
            name = "list1";
        } else if (layoutStyle == 3) {
            name = "grid";
        } else if (layoutStyle == 4) {
            name = "curve";
        } else if (layoutStyle == 5) {
            name ="list2";
        } else if (layoutStyle == 6) {
            name = "vertical_curve";
        } else if (layoutStyle == 8) {
            name = "slide";
        }

        return name;
    }


}
