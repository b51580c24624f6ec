/*
 * Wraps a javax.net.ssl.SSLSession set through InitializeR and passes each getter straight to it,
 * so TLS details such as the protocol, cipher suite, peer and session values reach B4A code.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

@BA.ShortName("Amir_SSLSession")
public class Amir_SSLSession {
	javax.net.ssl.SSLSession session;

@BA.Hide
public void InitializeR(javax.net.ssl.SSLSession Session)
{
	session=Session;
}

public String getCipherSuite()
{
	return session.getCipherSuite();
}

public String getPeerHost()
{
	return session.getPeerHost();
}

public boolean getisValid()
{
	return session.isValid();
}

public String[] getValueNames()
{
	return session.getValueNames();
}

public String getProtocol()
{
	return session.getProtocol();
}

public Object getValue(String Var)
{
	return session.getValue(Var);
}

public int getApplicationBufferSize()
{
	return session.getApplicationBufferSize();
}

/**
 * Milliseconds since the epoch, as SSLSession reports it; getLastAccessedTime uses the same unit.
 */
public long getCreationTime()
{
	return session.getCreationTime();
}

public long getLastAccessedTime()
{
	return session.getLastAccessedTime();
}

public byte[] getId()
{
	return session.getId();
}

public int getPeerPort()
{
	return session.getPeerPort();
}

public int getPacketBufferSize()
{
	return session.getPacketBufferSize();
}

}
