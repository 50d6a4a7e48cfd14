package com.vv51.mvbox;

import certificate.CertificateDifference;

/** The Mvbox flavour's CertificateDifference: it changes nothing of the shared code. */
public class MvboxCertificateDifference implements CertificateDifference {
}
