package certificate;

/**
 * The app flavour's hook for certificate handling, returned by VVApplication.getCertificateDifference(). No caller reads a
 * member of it yet.
 */
public interface CertificateDifference {
}
