// Stand-ins for an image loader's results (renamed library types), kept by the image states.
package imageresult

class SuccessResult

class ErrorResult
