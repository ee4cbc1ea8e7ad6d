/*
 * QR content for a contact card, rendered as vCard 3.0 text; toString returns the same text.
 */
package unnamed;

public class VCardContent extends QrContent
{
	public String org;
	public String title;
	public String phone;
	public String email;
	public String address;
	public String url;

	public String name;

	public VCardContent(String name)
	{
		this.name = name;
	}

	public String buildVCard()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("BEGIN:VCARD");
		builder.append("\n");
		builder.append("VERSION:3.0");
		builder.append("\n");
		// Fields are written in the fixed order N, ORG, TITLE, TEL, URL, EMAIL, ADR as KEY:value
		// lines, and null fields are left out. Example: name "A" with phone "1" gives BEGIN:VCARD,
		// VERSION:3.0, N:A, TEL:1 and END:VCARD on separate lines.
		if (name != null)
		{
			builder.append("N");
			builder.append(":");
			builder.append(name);
		}

		// Each later field puts its newline before itself, so when name is null the first field
		// written follows VERSION's newline with an empty line between them.
		if (org != null)
		{
			builder.append("\n");
			builder.append("ORG");
			builder.append(":");
			builder.append(org);
		}

		if (title != null)
		{
			builder.append("\n");
			builder.append("TITLE");
			builder.append(":");
			builder.append(title);
		}

		if (phone != null)
		{
			builder.append("\n");
			builder.append("TEL");
			builder.append(":");
			builder.append(phone);
		}

		if (url != null)
		{
			builder.append("\n");
			builder.append("URL");
			builder.append(":");
			builder.append(url);
		}

		if (email != null)
		{
			builder.append("\n");
			builder.append("EMAIL");
			builder.append(":");
			builder.append(email);
		}

		if (address != null)
		{
			builder.append("\n");
			builder.append("ADR");
			builder.append(":");
			builder.append(address);
		}
		return StringHelper.appendAndBuild(builder, "\n", "END:VCARD");
	}

	@Override
	public String toString()
	{
		return buildVCard();
	}
}
