package com.talredex.Straxis.Social.Linkedin.parser;

import android.os.Parcelable;
import android.util.Log;

import com.talredex.Straxis.Common.Parse.ParcelHandler;
import com.talredex.Straxis.Common.Parse.ParcelType;
import com.talredex.Straxis.Social.Linkedin.Model.LinkedinData;

import java.util.List;

import org.xml.sax.Attributes;

/**
 * The Class LinkedinFeedParser.
 */
public final class LinkedinFeedParser extends ParcelHandler
{
    
    /** The m_text. */
    private StringBuffer m_text = new StringBuffer();
    
    /** The m_linkedin node xml. */
    private LinkedinData m_linkedinNodeXml;

    /**
     * Gets the name.
     *
     * @return the name
     */
    @Override
    public final String getName()
    {
        // Identifies this handler as "linkedinfeed".
        return "linkedinfeed";
    }

    /**
     * Sets the parcelable.
     *
     * @param data the new parcelable
     */
    @Override
    public final void setParcelable(final Parcelable data)
    {
        // Replaces the object that endElement fills. Anything other than a LinkedinData fails the
        // cast with ClassCastException.
        m_linkedinNodeXml = (LinkedinData) data;
    }
    
    /**
     * Gets the type.
     *
     * @return the ParcelType of object being created
     */
    @Override
    public final ParcelType getType()
    {
        return ParcelType.TYPE_PARCELABLE;
    }

    @Override
    public final Parcelable.Creator<LinkedinData> getCreator()
    {
        // No creator is given. Results come out as the single object from getParcelable.
        return null;
    }

    /**
     * Characters.
     *
     * @param ch the ch
     * @param start the start
     * @param length the length
     */
    @Override
    public final void characters(final char[] ch, final int start, final int length)
    {
        // Text split over several calls (around entities) is appended; endElement clears it.
        try
        {
            m_text.append(ch, start, length);
        }
        catch (Exception ex)
        {
            Log.e(this.getClass().getSimpleName(),
                " :raised in characters()..." + ex.toString());
            
        }
    }

    @Override
    public final void endElement(final String uri, final String element, final String qName)
    {

        // Element names are matched exactly and case-sensitively. Unknown elements are ignored,
        // but the buffer is still cleared below so their text cannot reach the next element.
        String text = m_text.toString().trim();
        if (element.equals("GROUPID")) 
        {
            m_linkedinNodeXml.setGroupId(text);
        }
        else if (element.equals("COMPANYNAME")) 
        {
            m_linkedinNodeXml.setCompanyName(text);
        } 
        else if (element.equals("COMPANYID")) 
        {
            m_linkedinNodeXml.setCompanyId(text);
        }
        else if (element.equals("JOINLINK")) 
        {
            m_linkedinNodeXml.setJoinLink(text);
        } 
        else if (element.equals("COMPANYLINK")) 
        {
            m_linkedinNodeXml.setCompanyLink(text);
        } 
        else if (element.equals("JOBLINK")) 
        {
            m_linkedinNodeXml.setJobLink(text);
        }
        else if (element.equals("CLASSMATELINK")) 
        {
            m_linkedinNodeXml.setClassmateLink(text);
        } 

        // Clear StringBuffer
        this.m_text.setLength(0);
    }
    
    /**
     * Gets the parcelable.
     *
     * @return the parcelable
     */
    @Override
    public final Parcelable getParcelable()
    {
        return m_linkedinNodeXml;
    }

    /**
     * Gets the list.
     *
     * @return the list
     */
    @Override
    public final List<? extends Parcelable> getList()
    {
    	// This handler yields one object through getParcelable, never a list.
    	return null;
    }

    /**
     * Checks if is complete.
     *
     * @return true, if is complete
     */
    @Override
    public final boolean isComplete()
    {
        // Always reports complete, whatever elements were seen.
        return true;
    }


    /**
     * Start document.
     */
    @Override
    public final void startDocument()
    {
        super.startDocument();
        // Each parse starts from an empty LinkedinData. endElement writes into this object, so it
        // must exist before the first element closes.
        this.m_linkedinNodeXml = new LinkedinData();
    }

    /**
     * Start element.
     *
     * @param uri the uri
     * @param localName the local name
     * @param qName the q name
     * @param attributes the attributes
     */
    @Override
    public final void startElement(final String uri,
    							   final String localName,
    							   final String qName,
    							   final Attributes attributes)
    {
        super.startElement(uri, localName, qName, attributes);

    }

}
