package cn.com.Entiy;

/**
 * One item of the clone lists: a name, an image, a detail, a size (the lists put the time there)
 * and a download address.
 */
public class AppInfo
{
	private String appname;
	private String appimageurl;
	private String appdetail;
	private String appsize;
	private String appdownurl;

	public String getAppname()
	{
		return appname;
	}

	public void setAppname(String appname)
	{
		this.appname = appname;
	}

	public void setappimageurl(String appimageurl)
	{
		this.appimageurl = appimageurl;
	}

	public void setappdetail(String appdetail)
	{
		this.appdetail = appdetail;
	}

	public String getappsize()
	{
		return appsize;
	}

	public void setappsize(String appsize)
	{
		this.appsize = appsize;
	}

	public void setappdownurl(String appdownurl)
	{
		this.appdownurl = appdownurl;
	}
}
