// Stands in for Branch's SDK error (io.branch.referral); the Branch stand-in, having no
// server to fail, never makes one.
package io.branch.referral;

public class BranchError {
}
