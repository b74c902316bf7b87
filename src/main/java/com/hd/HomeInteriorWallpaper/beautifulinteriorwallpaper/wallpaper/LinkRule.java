/*
 * Turns one comma separated rule text into the numbers and ad source that gate one ad placement.
 * The rule is six whole numbers (shown limit, delay, feedback limit, window start, step and end),
 * then a network name and an ad unit id, with spaces removed from every part.
 */
package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

public class LinkRule {
	long shownLimit, delayMillis, feedbackLimit, windowstart, windowstep, windowend;
	String network, adUnitId;
	// Parses a comma separated rule of at least eight values; anything else leaves all values empty
	public LinkRule(String rule) {
		String []pts=rule.split(",");
		// Only the first six parts must parse as whole numbers; parts seven and eight are taken as
		// text, and any parts past the eighth are ignored.
		if(pts.length>7
				&& isNumeric( pts[0].replace(" ","" )) && isNumeric( pts[1].replace(" ","" ))
				&& isNumeric( pts[2].replace(" ","" )) && isNumeric( pts[3].replace(" ","" ))
				&& isNumeric( pts[4].replace(" ","" )) && isNumeric( pts[5].replace(" ","" ))
			)
		{
			shownLimit = Long.parseLong( pts[0].replace(" ","") );
			delayMillis=Long.parseLong( pts[1].replace(" ","") );
			feedbackLimit = Long.parseLong( pts[2].replace(" ","") );
			windowstart = Long.parseLong( pts[3].replace(" ","") );
			windowstep = Long.parseLong( pts[4].replace(" ","") );
			// A parsed rule always gets a step of at least 1, e.g. "0" or "-3" becomes 1; the
			// reject branch below leaves it 0.
			if( windowstep <= 0)
				windowstep=1;
			windowend = Long.parseLong( pts[5].replace(" ","") );
			network = pts[6].replace(" ","").toLowerCase() ;
			adUnitId = pts[7].replace(" ","") ;
		}
		else
		{			 
			shownLimit=0; delayMillis=0; feedbackLimit=0; windowstart=0; windowstep=0;windowend=0;
			network="";adUnitId="";
		}
	}
	/**
	 * True when Long.parseLong accepts the text, e.g. "12" or "-4" but not "1.5" or an empty part.
	 */
	public boolean isNumeric(String input)
	{
		try
		{
			Long.parseLong(input);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}
}
