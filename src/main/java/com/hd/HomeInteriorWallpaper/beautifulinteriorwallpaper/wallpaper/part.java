package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

public class part {
	long limitA, hostTarget, limitB, windowstart, windowstep, windowend;
	String scoutKey, growsKey;
	// Parses a comma separated rule of at least eight values; anything else leaves all values empty
	public part(String rule) {
		String []pts=rule.split(",");
		if(pts.length>7
				&& isNumeric( pts[0].replace(" ","" )) && isNumeric( pts[1].replace(" ","" ))
				&& isNumeric( pts[2].replace(" ","" )) && isNumeric( pts[3].replace(" ","" ))
				&& isNumeric( pts[4].replace(" ","" )) && isNumeric( pts[5].replace(" ","" ))
			)
		{
			limitA = Long.parseLong( pts[0].replace(" ","") );
			hostTarget=Long.parseLong( pts[1].replace(" ","") );
			limitB = Long.parseLong( pts[2].replace(" ","") );
			windowstart = Long.parseLong( pts[3].replace(" ","") );
			windowstep = Long.parseLong( pts[4].replace(" ","") );
			if( windowstep <= 0)
				windowstep=1;
			windowend = Long.parseLong( pts[5].replace(" ","") );
			scoutKey = pts[6].replace(" ","").toLowerCase() ;
			growsKey = pts[7].replace(" ","") ;
		}
		else
		{			 
			limitA=0; hostTarget=0; limitB=0; windowstart=0; windowstep=0;windowend=0;
			scoutKey="";growsKey="";
		}
	}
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
