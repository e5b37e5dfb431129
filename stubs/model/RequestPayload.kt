// Stand-in for a renamed library type: the payload that a request.UrlRequest carries. Nothing
// in the app reads its members.
package model

interface RequestPayload
