// Stand-in for a renamed library type: a job that can be marked failed.
package upload

class UploadJob {
    var failed = false
}
